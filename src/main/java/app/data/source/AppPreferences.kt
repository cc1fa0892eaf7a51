/*
 * Keeps the app's local settings in two private SharedPreferences files. One is wrapped in a
 * SharedPrefsStore that hands out typed entries, each with a fixed key and default, for language,
 * feed layout, launch statistics, paging cursors, gamification counters and credentials. The other
 * is exposed raw. Callers read and write through each entry's get and set. initialize writes the
 * install time once, and prepare updates the last-launch time and the active-day count.
 */
package app.data.source

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.format.DateUtils
import app.abtest.AbTestManager
import app.data.store.PreferenceEntry
import app.data.store.SharedPrefsStore
import com.talvelor.app.ui.Orientation
import com.talvelor.app.util.LocaleHelper
import java.util.Date
import java.util.Locale

class AppPreferences(private val context: Context, abManager: AbTestManager) {

    val prefs = SharedPrefsStore(
        context.getSharedPreferences("kek_preferences", Context.MODE_PRIVATE)
    )
    val badgePreferences: SharedPreferences = context.getSharedPreferences(
        "BADGE_PREFERENCES",
        Context.MODE_PRIVATE
    )

    /* Application behaviour. */

    val appLanguage = prefs.stringEntry("app_language", run {
        // Evaluated once, when the object is built. The system language is used only if it is in
        // LocaleHelper.LANGS; otherwise the default is "en", so a system tag of "xx" that is not
        // listed gives "en".
        val systemDefaultTag = Locale.getDefault().language
        LocaleHelper.LANGS.find { it.tag == systemDefaultTag }?.tag ?: "en"
    })

    val feedOrientation = prefs.enumEntry(
        key = "feed_orientation",
        serializer = FeedOrientationSerializer(),
        defaultValue = Orientation.HORIZONTAL,
    )

    private val appInstallDate = prefs.longEntry("app_install_date", 0L)
    private val appLastLaunchDate = prefs.longEntry("app_last_launch_date", 0L)
    val appActiveDaysCount = prefs.longEntry("app_active_days_count", 0L)

    val myMemesCursor = prefs.nullableStringEntry("my_memes_cursor", null)
    val likedMemesCursor = prefs.nullableStringEntry("my_liked_memes_cursor", null)

    val cashedDoses: PreferenceEntry<Set<String>> = prefs.stringSetEntry("cashed_doses", emptySet())

    private val rateDialogLastShownTimestamp = prefs.longEntry("rate_dialog_last_shown_timestamp", 0L)
    private val rateDialogNeverShow = prefs.booleanEntry("rate_dialog_never_show", false)

    /* Gamification */

    val rtaMultiplier  = prefs.intEntry("rta_multiplier", 1)
    val experience = prefs.intEntry("experience", 0)
    val submittedMemes  = prefs.intEntry("submitted_memes", 0)
    val memeLikesCount = prefs.intEntry("meme_likes_count", 0)
    private val memeDislikesCount = prefs.intEntry("meme_dislikes_count", 0)
    val memeDownloadsCount = prefs.intEntry("meme_downloads_count", 0)
    val memeSharesCount = prefs.intEntry("meme_shares_count", 0)

    val lastViewedMemeId = prefs.nullableStringEntry("last_viewed_meme_id", null)

    /* User credentials. */

    val userAuthToken = prefs.nullableStringEntry("user_auth_token", null)
    val userRefreshToken = prefs.nullableStringEntry("user_refresh_token", null)

    val userProfile = prefs.objectEntry(
        key = "user_profile",
        serializer = UserProfileSerializer(),
        defaultValue = null,
    )

    /** Checks if a user profile is set. */
    fun hasUserProfile(): Boolean {
        // The entry's default is null, so this is false until a profile has been set.
        return userProfile.get() != null
    }

    /**
     * Builds a throwaway entry keyed "dialog_shown_" plus the id, for example "dialog_shown_rate"
     * for id "rate". It reads false until markDialogShown is called with the same id.
     */
    fun isDialogShown(id: String): Boolean {
        return prefs.booleanEntry("dialog_shown_$id", false).get()
    }

    fun markDialogShown(id: String) {
        prefs.booleanEntry("dialog_shown_$id", false).set(true)
    }

    /** Stores the app installation timestamp if it hasn't been set yet. */
    fun initialize() {
        // 0L is the entry's default and means not yet stored. Later calls return here, so the
        // first recorded value is kept.
        if (appInstallDate.get() != 0L) { return }
        val packageManager = context.packageManager
        val firstInstallTime = try {
            // Uses the package manager's first-install time for this package. If the package
            // lookup fails, the current time is used instead.
            val firstInstallPackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            Date(firstInstallPackageInfo.firstInstallTime)
        } catch (e: PackageManager.NameNotFoundException) {
            Date()
        }
        appInstallDate.set(firstInstallTime.time)
    }

    /** The method is not idempotent.
     * It allows us to count the number of days the app has been launched */
    fun prepare() {
        // The old value must be read before it is overwritten so it can be compared with today. On
        // the first launch it is 0, which is not today, so the count goes from 0 to 1. A second
        // call on the same day sees the time just written and leaves the count unchanged.
        val previousLaunchTime = appLastLaunchDate.get()
        appLastLaunchDate.set(System.currentTimeMillis())
        if (DateUtils.isToday(previousLaunchTime)) { return }
        appActiveDaysCount.set(appActiveDaysCount.get() + 1L)
    }
}
