package com.talvelor.app.ui.feed.main

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvelor.app.ui.Orientation
import app.feed.meme.MemeModel
import app.feed.meme.AdModel
import app.feed.meme.InviteModel
import app.feed.meme.RtaMemeModel
import backend.MemesRoutes
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talvelor.app.ui.feed.ChooseBroadcastReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.model.ReviewErrorCode
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.AppRun
import start.LoginJobsTest
import java.time.Duration

/** The main feed's jobs from the program's start. */
class FeedJobsTest : AppRun() {
    /** The remote config outlives a test in this JVM. */
    @After
    fun clearRemoteConfig() = remoteConfig(emptyMap())

    /** Remote config values as an earlier start fetched and activated them. */
    private fun remoteConfig(values: Map<String, Any>) {
        FirebaseRemoteConfig.setRemoteValues(values)
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
    }

    /** More English memes on the stand-in: the start's reload spends two doses, the cards sit four past the first. */
    private fun seedEnglishMemes(count: Int) = repeat(count) {
        val meme = MemesRoutes.Meme(null, "en", "meme0.png", 64, 48, "LIVE")
        memes.memes[meme.id] = meme
    }

    /** Scrolls on (loading doses) until a card of [model]'s kind is on screen. */
    private fun scrollTo(model: Class<*>): View {
        var card: View? = null
        waitFor("a ${model.simpleName} card") {
            val at = (pager.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { model.isInstance(it) }
            pager.scrollToPosition(if (at < 0) pager.adapter!!.itemCount - 1 else at)
            card = pager.findViewHolderForAdapterPosition(at)?.itemView
            card != null
        }
        return card!!
    }

    private val pager get() = view<RecyclerView>(R.id.memesPager)

    /** The card on screen (the pager's first shown child) once its meme's picture is in. */
    private fun shownCard(): View {
        waitFor("a meme on screen") { pager.childCount > 0 && find<View>(R.id.likeBtn)?.isEnabled == true }
        return pager.getChildAt(0)
    }

    /** The stand-in's meme on the card on screen. */
    private fun shownMeme() =
        memes.memes.getValue(((pager.getChildViewHolder(shownCard()) as EpoxyViewHolder).model as MemeModel).meme().memeId)

    private fun doubleTap(view: View) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEachIndexed { i, action ->
                val down = time + if (i < 2) 0 else 120
                view.dispatchTouchEvent(MotionEvent.obtain(down, time + i * 60L, action, view.width / 2f, view.height / 2f, 0))
            }
        settle()
    }

    private fun experience() = view<TextView>(R.id.experienceView).text.toString().toInt()

    /** Scrolls the pager to its [n]th meme card, where a swipe ends. */
    private fun showMemeCard(n: Int) {
        pager.scrollToPosition((pager.adapter as EpoxyControllerAdapter).copyOfModels.withIndex().filter { it.value is MemeModel }[n].index)
        settle()
    }

    @Test
    fun aDoseFromTheServerShowsWithItsAuthorAndEachMemeSeenCountsOnce() {
        start()
        val card = shownCard()
        assertTrue(card.findViewById<ImageView>(R.id.memeImageView).drawable != null)
        assertTrue(shownMeme().language == "en")
        // The start may replace its first dose once the user's languages arrive; the header follows, and its tap opens
        // the profile of the author shown.
        waitFor("the author in the header") {
            view<TextView>(R.id.userNickname).text.toString() == "@" + backend.accounts.user(shownMeme().authorId).nickname
        }
        val author = backend.accounts.user(shownMeme().authorId).nickname
        tap(R.id.userInfoLayout)
        waitFor("the author's profile") { destination() == R.id.publicProfileFragment }
        text(author)
        back()
        // The header counts the memes seen: the start's, two more swiped to, and not again one seen before.
        settle(1000)
        val seen = experience()
        assertTrue(seen >= 1)
        for (n in listOf(1, 2)) showMemeCard(n)
        waitFor("two more memes seen") { experience() == seen + 2 }
        showMemeCard(1)
        assertEquals(seen + 2, experience())
    }

    @Test
    fun theFeedLivesOnThroughRotationAndBack() {
        start()
        val meme = shownMeme()
        for (qualifiers in listOf("+land", "+port")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            controller.recreate()
            // The old screen's list releases its cards a while after the screen is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(meme, shownMeme())
        }
        back()
        assertTrue(activity.isFinishing)
        controller.close()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun likeAndUnlikeByButtonsAndDoubleTapReachTheServer() {
        start()
        val card = shownCard()
        val meme = shownMeme()
        tap(R.id.likeBtn)
        waitFor("the like on the server") { meme.likes == 1 }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.unlikeBtn).visibility)
        tap(R.id.unlikeBtn)
        waitFor("the unlike on the server") { meme.likes == 0 }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.likeBtn).visibility)
        doubleTap(card.findViewById(R.id.touchArea))
        waitFor("the double tap's like on the server") { meme.likes == 1 }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.unlikeBtn).visibility)
    }

    @Test
    fun shareOpensTheChooserAndTheReceiverHearsWhichAppItWentTo() {
        start()
        shownCard()
        val meme = shownMeme()
        tap(R.id.shareBtn)
        waitFor("the chooser") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The chooser's callback: the app's pending broadcast, filled in with the chosen app.
        PendingIntent.getBroadcast(activity, 0, Intent(activity, ChooseBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
            .send(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("chat.app", "chat.app.Share")))
        settle()
        val shared = FirebaseAnalytics.getInstance(activity).records.filter { it.name == "meme_shared" }.map { it.params.getString("destination") }
        assertEquals(listOf("default", "chat.app"), shared)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        waitFor("the share on the server") { meme.shares == 1 }
        assertEquals(View.VISIBLE, view<View>(R.id.shareBtn).visibility)
    }

    @Test
    fun saveWritesTheMemeToTheGallery() {
        start()
        shownCard()
        val meme = shownMeme()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(R.id.optionsBtn)
        tapText(activity.getString(R.string.menu_download_meme))
        text("Meme saved")
        waitFor("the save on the server") { meme.saves == 1 }
        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), insert.uri)
    }

    @Test
    fun theNextDosesLoadAsTheUserScrollsUpToTheEndCard() {
        start()
        shownCard()
        waitFor("the end card") {
            pager.scrollToPosition(pager.adapter!!.itemCount - 1)
            find<View>(R.id.includeEmptyDoseContainer) != null
        }
        // Every English meme went out, in four doses of three, and the fifth ask was answered 409.
        assertEquals(memes.memes.values.filter { it.language == "en" }.map { it.id }.toSet(), memes.seen.values.single())
        assertEquals(5, backend.requests.count { it == "GET /memes/next" })
    }

    @Test
    fun theFeedFollowsTheOrientationSetting() {
        start()
        shownCard()
        val layout = pager.layoutManager as LinearLayoutManager
        assertEquals(RecyclerView.HORIZONTAL, layout.orientation)
        (shownFragment() as MainFeedFragment).prefs.feedOrientation.set(Orientation.VERTICAL)
        waitFor("the vertical feed") { layout.orientation == RecyclerView.VERTICAL }
    }

    /** Starts, scrolls to the rate card and rates the app with [stars]; [rated] sees the stars before Continue. */
    private fun rateOnTheCard(stars: Float, rated: (RatingBar) -> Unit = {}) {
        seedEnglishMemes(6)
        // Six likes from earlier runs pass the rate card's threshold (rta_liked 5).
        RuntimeEnvironment.getApplication().getSharedPreferences("kek_preferences", 0).edit().putInt("meme_likes_count", 6).commit()
        start()
        val card = scrollTo(RtaMemeModel::class.java)
        rated(card.findViewById<RatingBar>(R.id.ratingBar).apply { rating = stars })
        tap(card.findViewById<View>(R.id.continueBtn))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLowRatingOnTheRateCardOpensTheFeedbackForm() {
        rateOnTheCard(2f) { bar ->
            val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
            fun star(i: Int) = (i * bar.width / 5 until (i + 1) * bar.width / 5).flatMap { x -> (0 until bar.height).map { drawn.getPixel(x, it) } }.toSet()
            assertTrue("a picked star looks unpicked", star(0) != star(3))
        }
        waitFor("the feedback form") { destination() == R.id.sendFeedback }
    }

    @Test
    @Config(shadows = [LoginJobsTest.PlayServices::class])
    fun aHighRatingOnTheRateCardAsksPlayForTheReview() {
        rateOnTheCard(5f)
        // The prompt comes 300 ms later; Play's review library answers that this machine has no Play Store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor("Play's answer") { ShadowToast.getTextOfLatestToast() == "GOOGLE PLAY IN APP REVIEW ERROR" }
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, (FirebaseCrashlytics.getInstance().recordedExceptions.last() as ReviewException).errorCode)
        assertEquals(R.id.feed, destination())
    }

    @Test
    fun anAdCardAndTheInviteCardWhoseJoinChatOpensTheChatLink() {
        seedEnglishMemes(6)
        remoteConfig(mapOf("ads_interval" to 2, "join_chat_days" to 0, "join_chat_views" to -1, "secretChatTgEN" to "https://chat.example/en"))
        start()
        assertTrue(views(scrollTo(AdModel::class.java)).any { (it as? TextView)?.text == "MREC" })
        tap(scrollTo(InviteModel::class.java).findViewById<View>(R.id.invite))
        tapText(activity.getString(R.string.join_telegram))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals("https://chat.example/en", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
    }
}
