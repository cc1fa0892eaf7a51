/*
 * Collects app usage into Firebase Analytics events, Firebase user properties and Adjust milestone
 * events. Each public notification builds an optional Bundle and passes it through logEvent, which
 * adds the current session id, a persisted installation id and, when a profile is stored, the user
 * id and its groups. Sessions depend on timing: onAppBackgrounded records the last active time,
 * and onAppForegrounded starts a fresh session after five idle minutes. Persistent counters in
 * AppPreferences (experience, submitted reports, the first-launch flag) survive restarts and fire
 * one-off events when they hit exact values, while the per-session set of displayed meme ids is
 * reset with each new session.
 */
package app.analytics

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.asLiveData
import app.abtest.AbTestManager
import androidx.core.os.ConfigurationCompat
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.upload.isNetworkAvailable
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvelor.app.domain.entity.FeedItem
import java.util.UUID

/**
 * An entity that is responsible for sending analytics events.
 */
class AnalyticsTracker(
    private val preferencesManager: AppPreferences,
    private val abTestManager: AbTestManager,
    private val firebaseAnalytics: FirebaseAnalytics
) {
    /**
     * Wall-clock time of the last onAppBackgrounded call; starting at 0 makes the first
     * onAppForegrounded of an instance open a session, since the current time is far more than
     * 300000 ms past the epoch.
     */
    private var lastActiveMillis: Long = 0
    /**
     * Counts finished meme views in the current session; reset to 0 whenever onAppForegrounded
     * starts a new session.
     */
    private var viewCount = 0
    /**
     * Meme ids already displayed this session, so onMemeDisplayed raises experience at most once
     * per meme per session; cleared on each new session.
     */
    private val viewedMemeIds = hashSetOf<String>()

    /**
     * Property initializers and init blocks run in declaration order, so this runs before
     * installationId below is assigned; nothing called from here may reach logEvent.
     */
    init {
        observeCounters()
    }

    /**
     * Read once per tracker instance and attached to every event by logEvent.
     */
    private val installationId = loadInstallationId()

    /**
     * Identifies the app installation.
     */
    private fun loadInstallationId(): String =
        preferencesManager.prefs.nullableStringEntry("installation_id", null).let {
            // On first run the stored entry is null, so a random UUID is generated and written
            // back; later instances read the same stored value.
            it.get() ?: UUID.randomUUID().toString().also(it::set)
        }

    /**
     * Represents what caused the start of a new session.
     */
    enum class SessionStartSource(val value: String) {
        /**
         * The value string, not the enum name, is sent as the source parameter of the session
         * start event.
         */
        MANUAL("manual_launch"),
        PUSH_NOTIFICATION("from_push_notification")
    }

    /**
     * Identifies the current session. Null until the first onAppForegrounded call on this instance.
     */
    var sessionId: String? = null
        private set

    /**
     * Identifies the screen an event comes from.
     */
    enum class ScreenSource {
        /**
         * Each name is lowercased when sent, both as a source parameter and as the prefix of
         * onScreenEntered event names, so renaming a constant changes the reported strings.
         */
        UNDEFINED,
        SIGN_IN,
        FEED,
        MY_PROFILE,
        PROFILE_EDIT,
        SETTINGS,
        SEND_MEME,
        DATA_REQUEST,
        MY_MEMES,
        MY_LIKED,
        PUBLIC_PROFILE
    }

    /**
     * Each finishEvent string is sent as the finish_event parameter of meme_view.
     */
    enum class FinishEvent(val finishEvent: String) {
        EVENT_SCROLL("scroll"),
        EVENT_EXIT("exit")
    }

    /**
     * Each finishState string becomes the finish_state parameter of meme_view.
     */
    enum class FinishState(val finishState: String) {
        STATE_SPINNER("spinner"),
        STATE_FAIL("fail"),
        STATE_CONTENT("content")
    }

    /**
     * Sent lowercased as the direction parameter of feed_swipe, e.g. UP becomes up.
     */
    enum class SwipeDirection {
        LEFT,
        RIGHT,
        UP,
        DOWN,
        NONE
    }

    /**
     * Notifies about a meme report submission.
     */
    fun onMemeReportSubmitted() {
        // The report count is persisted, so milestones count across sessions and launches; the new
        // value is stored before the milestone check.
        val submittedMemes = preferencesManager.submittedMemes.get() + 1
        preferencesManager.submittedMemes.set(submittedMemes)
        // Only the counts 5 and 20 map to an Adjust token; any other count sends nothing to
        // Adjust.
        reportReportMilestone(submittedMemes)
        logEvent("meme_report_submitted")
    }

    /**
     * Notifies about starting a meme report.
     */
    fun reportMemeScreenOpened() {
        logEvent("meme_report_started")
    }

    /**
     * Notifies about saving a meme
     */
    fun onMemeSaved(memeId: String, source: ScreenSource) {
        val extras =
            Bundle().apply {
                putString("meme_id", memeId)
                putString("source", source.name.lowercase())
            }
        logEvent("meme_saved", extras)
    }

    /**
     * Notifies about sharing a meme
     */
    fun onMemeShared(memeId: String, destination: String?, source: ScreenSource) {
        val extras =
            Bundle().apply {
                putString("meme_id", memeId)
                // destination may be null; the Bundle then holds a null value under this key.
                putString("destination", destination)
                putString("source", source.name.lowercase())
            }
        logEvent("meme_shared", extras)
    }

    /**
     * Notifies about clicking the "Submit" button on meme sending screen.
     */
    fun logUpload(imageSizeBytes: Long, imageWidth: Int, imageHeight: Int, language: String, success: Boolean) {
        val extras =
            Bundle().apply {
                // Integer division truncates to whole kilobytes, e.g. 1536 bytes is sent as 1 and
                // 1023 bytes as 0.
                putInt("image_size_kb", (imageSizeBytes / 1024).toInt())
                putInt("image_w", imageWidth)
                putInt("image_h", imageHeight)
                putString("language", language)
                putBoolean("success", success)
            }
        logEvent("meme_submit_clicked", extras)
    }

    fun onFormClosed() =
        logEvent("form_closed")

    /**
     * Notifies about a meme view.
     */
    fun onMemeViewFinished(
        meme: FeedItem,
        viewTime: Long,
        finishEvent: FinishEvent,
        finishState: FinishState,
        manualRetries: Int,
        screenSource: ScreenSource,
    ) {
        viewCount++
        val extras =
            Bundle().apply {
                putString("meme_id", meme.memeId)
                putLong("view_time", viewTime)
                putString("source", screenSource.name.lowercase())
                putString("finish_event", finishEvent.finishEvent)
                putString("finish_state", finishState.finishState)
                putInt("manual_retries", manualRetries)
            }
        logEvent("meme_view", extras)
    }

    /**
     * Notifies about the load time of the next content to come after current memes feed has ended.
     */
    fun onNextDoseLoaded(timeSpent: Long, loaded: Boolean) {
        val extras =
            Bundle().apply {
                putLong("time_spent", timeSpent)
                // Inverted so the parameter reports failure, e.g. loaded = true sends failed =
                // false.
                putBoolean("failed", !loaded)
            }
        logEvent("next_dose_loaded", extras)
    }

    /**
     * Every call logs app_foregrounded; the session reset and start event happen only when at
     * least 300000 ms passed since the last onAppBackgrounded, e.g. backgrounded at 1000000 and
     * foregrounded at 1200000 keeps the session, at 1300000 starts a new one.
     */
    fun onAppForegrounded(sessionStartSource: SessionStartSource, context: Context) {
        // a new session starts after 5 minutes of inactivity
        if (System.currentTimeMillis() - lastActiveMillis >= 300000L) {
            viewCount = 0
            viewedMemeIds.clear()
            // The new id is assigned before trackSessionStart and reportFirstLaunch so both events
            // carry it through logEvent.
            sessionId = UUID.randomUUID().toString()
            // The persisted experience count is sent as user_score.
            val experience = preferencesManager.experience.get()
            trackSessionStart(sessionStartSource, experience, context)
            // Checked on every new session but logs only once, guarded by a persisted flag.
            reportFirstLaunch()
        }
        val extras = Bundle().apply {
            putBoolean("has_network", hasConnection(context))
        }
        logEvent("app_foregrounded", extras)
    }

    fun onAppBackgrounded(context: Context) {
        // This timestamp alone decides whether the next onAppForegrounded starts a new session.
        lastActiveMillis = System.currentTimeMillis()
        val extras = Bundle().apply {
            putBoolean("has_network", hasConnection(context))
        }
        logEvent("app_backgrounded", extras)
    }

    /**
     * Notifies about the nickname being successfully updated.
     */
    fun onNicknameUpdated() {
        logEvent("nickname_updated")
    }

    fun onBackPressed() {
        logEvent("on_back_pressed")
    }

    /**
     * Notifies about viewing another user's profile.
     */
    fun onPublicProfileOpened(profileId: String) {
        val extras =
            Bundle().apply {
                putString("profile_id", profileId)
            }
        logEvent("public_profile_opened", extras)
    }

    fun onAppRated(rating: Int) {
        val extras =
            Bundle().apply {
                putInt("rating", rating)
            }
        logEvent("rate_the_app_rated", extras)
    }

    fun onRateTheAppShown() =
        logEvent("rate_the_app_shown")

    fun onRateTheAppClosed() =
        logEvent("rate_the_app_closed")

    fun onRejectionInfoOpened() =
        logEvent("rejection_info_dialog_opened")

    /**
     * Notifies about fetching of a remote config
     */
    fun onRemoteConfigFetched(
        timeInMillis: Long,
        success: Boolean,
        lastFetchStatus: Int,
        hasNetworkConnection: Boolean,
    ) {
        val extras =
            Bundle().apply {
                putBoolean("successful", success)
                putInt("last_fetch_status", lastFetchStatus)
                putLong("fetching_time", timeInMillis)
                putBoolean("has_internet_connection", hasNetworkConnection)
            }
        logEvent("kek_remote_config_fetching_time", extras)
    }

    /**
     * The event name is built from the enum, e.g. MY_PROFILE yields my_profile_entered.
     */
    fun onScreenEntered(screenSource: ScreenSource) =
        logEvent("${screenSource.name.lowercase()}_entered")

    /**
     * Notifies about the click on the "Send" button on the meme sending screen.
     */
    fun onSendMemeButtonClicked() {
        logEvent("send_meme_send_btn_click")
    }

    /**
     * Notifies about the failing meme image choosing.
     */
    fun onImageTooBig(failReason: String) {
        val extras = Bundle().apply { putString("fail_reason", failReason) }
        logEvent("send_meme_image_select_fail", extras)
    }

    /**
     * Notifies about the result of the meme sending operation.
     */
    fun onSendMemeResult(success: Boolean, failReason: String? = null) {
        val extras = Bundle()
        extras.putBoolean("failed", !success)
        // fail_reason is added only when given, so results without a reason carry just failed.
        if (failReason != null) {
            extras.putString("fail_reason", failReason)
        }
        logEvent("send_meme_send_result", extras)
    }

    /**
     * Any visible button on Settings screen
     */
    fun onSettingsButtonClicked(name: String) =
        logEvent("settings_btn_click_" + name)

    /**
     * Notifies about the click on the "Clear Cache" button on the Settings screen.
     */
    fun onClearCacheClicked(clearProceed: Boolean) {
        val extras =
            Bundle().apply {
                putBoolean("clear_proceed", clearProceed)
            }
        logEvent("settings_btn_click_clear_cache", extras)
    }

    fun onSignInOptionClicked(authProvider: AuthManager.AuthProvider) {
        val extras =
            Bundle().apply {
                // Sends the enum constant name unchanged, not lowercased.
                putString("sign_option", authProvider.name)
            }
        logEvent("signin_option_clicked", extras)
    }

    fun onSignInCompleted() =
        logEvent("signin_completed")

    fun onSignUpCompleted() =
        logEvent("signup_completed")

    fun onSignUpLegalShown() =
        logEvent("signup_legal_shown")

    fun onMemeUnliked(memeId: String) {
        val extras =
            Bundle().apply {
                putString("meme_id", memeId)
            }
        logEvent("meme_unlike", extras)
    }

    fun onMemeDisplayed(memeId: String) {
        // add returns false for an id already seen this session, so repeated displays of the same
        // meme do not raise experience until a new session clears the set.
        if (viewedMemeIds.add(memeId)) {
            // Experience is persisted, so it keeps growing across sessions and also feeds
            // user_score in session start events.
            val experience = preferencesManager.experience.get() + 1
            preferencesManager.experience.set(experience)
            // Exact counts trigger milestones, e.g. reaching 100 sends the Adjust token mapped to
            // 100 and logs meme_view_milestone_100.
            reportViewMilestone(experience)
        }
    }

    fun setUserId(userId: String?) {
        // Sets Firebase's own user id, separate from the user_id parameter that logEvent copies
        // from the stored profile.
        firebaseAnalytics.setUserId(userId)
    }

    fun onAccountDeletionCanceled() =
        logEvent("account_deletion_canceled")

    fun onAccountDeletionRequested() =
        logEvent("account_deletion_requested")

    fun flush() =
        logEvent("bitmoji_update_completed")

    fun onBitmojiUpdateStarted() =
        logEvent("bitmoji_update_started")

    fun onDataRequestSubmitted() =
        logEvent("data_request_submitted")

    fun onDeadEndReached() =
        logEvent("dead_end_reached")

    fun onFeedSwiped(direction: SwipeDirection) {
        val extras =
            Bundle().apply {
                putString("direction", direction.name.lowercase())
            }
        logEvent("feed_swipe", extras)
    }

    fun onDisagreeClicked() =
        logEvent("i_disagree_clicked")

    fun onImageSelected() =
        logEvent("image_selected")

    fun onJoinChatShown() =
        logEvent("join_chat_shown")

    fun onMemeLiked(memeId: String, doubleTap: Boolean) {
        val extras =
            Bundle().apply {
                putString("meme_id", memeId)
                // Records how the like was made: doubletap when doubleTap is true, otherwise
                // button.
                putString("action", if (doubleTap) "doubletap" else "button")
            }
        logEvent("meme_like", extras)
    }

    fun onLoggedIn(timeSpent: Long, success: Boolean) {
        val extras =
            Bundle().apply {
                putLong("time_spent", timeSpent)
                putBoolean("failed", !success)
            }
        logEvent("login", extras)
    }

    fun onLoggedOut() =
        logEvent("logout")

    fun onMemeLoaded(memeId: String, loadTime: Long, success: Boolean) {
        val extras =
            Bundle().apply {
                putLong("load_time", loadTime)
                putBoolean("failed", !success)
                putString("meme_id", memeId)
            }
        logEvent("meme_loaded", extras)
    }

    /**
     * Queried at call time, so each event reports connectivity at that moment.
     */
    private fun hasConnection(context: Context): Boolean =
        context.isNetworkAvailable()

    /**
     * Notifies about the start of a new user session.
     */
    private fun trackSessionStart(source: SessionStartSource, userScore: Int, context: Context) {
        val extras = Bundle().apply {
            putString("source", source.value)
            putBoolean("has_network", hasConnection(context))
            putInt("user_score", userScore)
            // Appends opengl_version and the locale keys to the same bundle before it reaches
            // logEvent.
            addGlVersion(this, context)
            addLocaleExtras(this)
        }
        logEvent("tickle_session_start", extras)
    }

    private fun addLocaleExtras(bundle: Bundle) {
        // toLanguageTags joins the system locale list with commas, in preference order.
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()
        val idx = locales.indexOf(',')
        // Splits at the first comma: en-US,de-DE,fr-FR gives locale_main en-US and locale_other
        // de-DE,fr-FR; a single tag sets only locale_main.
        if (idx == -1) { // single locale
            bundle.putString("locale_main", locales)
        } else {
            bundle.putString("locale_main", locales.substring(0, idx))
            bundle.putString("locale_other", locales.substring(idx + 1, locales.length))
        }
    }

    private fun observeCounters() {
        // observeForever keeps these observers for the tracker's lifetime and, as a LiveData call,
        // must run on the main thread, so the tracker must be constructed there.
        preferencesManager.memeLikesCount.asFlow().asLiveData().observeForever(::reportLikesCount)
        preferencesManager.memeSharesCount.asFlow().asLiveData().observeForever(::reportSharesCount)
        // A/B test assignment and seed are set as user properties once, at construction.
        firebaseAnalytics.setUserProperty("ab_tests", abTestManager.dumpPrefs())
        firebaseAnalytics.setUserProperty("ab_test_seed", abTestManager.getSeed().toString())
    }

    private fun reportLikesCount(count: Int?) {
        // Kotlin's toString on null gives the text null, so a missing count is reported as that
        // string.
        firebaseAnalytics.setUserProperty("likes_count", count.toString())
    }

    private fun reportSharesCount(count: Int?) {
        firebaseAnalytics.setUserProperty("shares_count", count.toString())
    }

    private fun addGlVersion(extras: Bundle, context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val configInfo = activityManager.deviceConfigurationInfo
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower
        // 16, e.g. 0x00030002 gives 3 and 2, sent as 3.2.
        val hiVersion = (configInfo.reqGlEsVersion and -0x10000) shr 16
        val loVersion = configInfo.reqGlEsVersion and 0x0000ffff
        extras.putString("opengl_version", "$hiVersion.$loVersion")
    }

    /**
     * Adds the shared keys into the caller's bundle; the default gives each call its own empty
     * Bundle.
     */
    private fun logEvent(name: String, extras: Bundle = Bundle()) {
        // sessionId is still null before the first new session, and then a null value is stored.
        extras.putString("session_id", sessionId)
        extras.putString("installation_id", installationId)
        // user_id and abTests are added only when userProfile returns a profile.
        preferencesManager.userProfile.get()?.let {
            extras.putString("user_id", it.id)
            extras.putString("abTests", it.joinUserGroups())
        }
        firebaseAnalytics.logEvent(name, extras)
    }

    private fun reportFirstLaunch() {
        val flag = preferencesManager.prefs.booleanEntry("first_launch_reported", false)
        if (!flag.get()) {
            // The flag is set before logging, so the event is logged at most once for this
            // preferences store.
            flag.set(true)
            logEvent("tickle_first_launch")
        }
    }

    private fun reportReportMilestone(count: Int) {
        reportMilestoneEvent(count, reportMilestones)
    }

    private fun reportViewMilestone(count: Int) {
        // Experience counts are looked up in likeMilestones for the Adjust token.
        reportMilestoneEvent(count, likeMilestones)
        // Exact counts 100, 200 and 500 also log the Firebase event named in viewMilestones.
        viewMilestones.get(count)?.let { logEvent(it) }
    }

    private fun reportMilestoneEvent(count: Int, milestones: Map<Int, String>) {
        // Only an exact match fires, so a count that skips past a key never sends its event.
        milestones.get(count)?.let { trackAdjustEvent(it) }
    }

    private fun trackAdjustEvent(eventToken: String) {
        // Sent directly through the Adjust SDK rather than logEvent, so none of the session or
        // user keys are attached.
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    companion object {
        /**
         * Keys are exact counts and values Adjust event tokens, looked up by reportMilestoneEvent.
         */
        private val likeMilestones = mapOf(
            10 to "685s6s",
            50 to "j8txdo",
            100 to "atwj8g",
            200 to "xercrw",
            500 to "95k3js",
            1000 to "1xbl9q"
        )
        /**
         * Report counts 5 and 20 fire their Adjust tokens.
         */
        private val reportMilestones = mapOf(
            5 to "fi0mkz",
            20 to "bgc02x"
        )

        /**
         * Firebase event names logged when experience reaches exactly these counts.
         */
        private val viewMilestones = mapOf(
            100 to "meme_view_milestone_100",
            200 to "meme_view_milestone_200",
            500 to "meme_view_milestone_500"
        )
    }
}
