package start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Accounts
import backend.MemesRoutes
import com.talvelor.app.data.db.TalveLorDb
import `fun`.tickle.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** The own profile tab, its my-memes and liked tabs and their paged feeds, from the program's start. */
class ProfileJobsTest : AppRun() {
    /** The app's user (the anonymous one from the start, registered by signUpWithKit). */
    private lateinit var me: Accounts.User

    private fun startAs(nickname: String, seed: () -> Unit = {}) {
        start()
        me = appUser()
        seed()
        signUpWithKit(nickname)
    }

    /** An image of its own: Glide keys its disk cache by the image id, and the cache outlives a test. */
    private fun image() = "${UUID.randomUUID()}.png".also { memes.images[it] = memes.images.getValue("meme1.png") }

    private fun seedMine(state: String, likes: Int = 0) = MemesRoutes.Meme(me.id, "en", image(), 64, 48, state)
        .also { it.likes = likes; memes.memes[it.id] = it; me.memesCount++ }

    /** The cells of the grid tab at [page] (0: my memes, 1: liked). */
    private fun gridCells(page: Int): List<View> {
        val grids = views(view<ViewPager2>(R.id.viewPager)).filter { it.id == R.id.memesList }
        return (grids[page] as ViewGroup).children.filter { it.isClickable }.toList()
    }

    private fun openMeme(page: Int, index: Int = 0) {
        waitFor("the grid's memes") { gridCells(page).size > index }
        tap(gridCells(page)[index])
        waitFor("the meme's buttons") { find<View>(R.id.buttonsContainer)?.let { views(it).any { b -> b.isEnabled && b.id != R.id.buttonsContainer } } == true }
    }

    private fun tapEnabled(id: Int) {
        waitFor("${activity.resources.getResourceEntryName(id)} enabled") { find<View>(id)?.isEnabled == true }
        tap(id)
    }

    /** Pulls [view] down as a finger does. */
    private fun pullDown(view: View) {
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + step * 40f)
        touch(MotionEvent.ACTION_UP, 810f)
        // Robolectric draws no frames: the spinner's animation ends here as a drawn frame would end it, which starts the refresh.
        val spinner = (view as ViewGroup).children.first { it.javaClass.simpleName == "CircleImageView" }
        ReflectionHelpers.callInstanceMethod<Any>(spinner, "onAnimationEnd")
        settle()
    }

    @Test
    fun theProfileShowsTheCountsAndTheGridsOverlaysAndAPullRefreshesThem() {
        startAs("nick")
        assertNotNull(text("No likes yet"))
        // A pull while the grid's first load is under way is dropped: the user pulls once it has ended.
        waitFor("the grid's first load") { "GET /memes/mine" in backend.requests }
        settle()
        text("Memes you send appear here")
        me.likesCount = 12
        seedMine("LIVE", 12); seedMine("IN_REVIEW"); seedMine("REJECTED")
        pullDown(view(R.id.refreshLayout))
        waitFor("the new counts") { texts().containsAll(listOf("12", "likes for 3 memes")) }
        waitFor("the grid's overlays") { texts().containsAll(listOf("Rejected", "In review")) }
        assertEquals(listOf("My memes", "Liked"), texts().filter { it == "My memes" || it == "Liked" })
    }

    @Test
    fun anAnonymousUserIsSentToLoginAndACancelledLoginBacksOutOfTheTab() {
        start()
        tap(R.id.profile)
        assertEquals(R.id.login, destination())
        back()
        assertEquals(R.id.feed, destination())
    }

    @Test
    fun myMemeIsLikedUnlikedSharedAndDeletedFromItsFeedWhichClosesWhenEmpty() {
        lateinit var meme: MemesRoutes.Meme
        startAs("nick") { meme = seedMine("LIVE", 3) }
        openMeme(0)
        assertEquals(R.id.profilePagedFeed, destination())
        tapEnabled(R.id.likeBtn)
        waitFor("the like") { memes.liked[me.id]?.keys == setOf(meme.id) }
        tapEnabled(R.id.unlikeBtn)
        waitFor("the unlike") { memes.liked[me.id]!!.isEmpty() }

        tapEnabled(R.id.shareBtn)
        waitFor("the share") { meme.shares == 1 }

        tapEnabled(R.id.optionsBtn)
        tapText("Delete meme")
        tap(R.id.deleteBtn)
        waitFor("the delete") { meme.id !in memes.memes && destination() == R.id.profile }
        assertNull(runBlocking { TalveLorDb.getDatabase(activity).getLanguageDao().getMemeById(meme.id) })
    }

    @Test
    fun myMemesPageInTheirFeed() {
        startAs("nick") { repeat(12) { seedMine("LIVE") } }
        openMeme(0)
        // Both pages of my memes (10, then 2) reached the feed.
        waitFor("both pages") { view<RecyclerView>(R.id.memesPager).adapter!!.itemCount == 12 }
    }

    @Test
    fun aRejectedMemesSheetMarksItsReasonAndShowsTheDuplicate() {
        startAs("nick") { seedMine("REJECTED").apply { reason = "MEME_DUPLICATE"; duplicateUrl = backend.baseUrl() + "images/meme2.png" } }
        openMeme(0)
        tapText("Why?")
        assertNotNull(view<TextView>(R.id.rejectionItemDuplicate).compoundDrawables[0])
        assertNull(view<TextView>(R.id.rejectionItemPhoto).compoundDrawables[0])
        assertEquals(View.VISIBLE, view<View>(R.id.duplicateImageView).visibility)
    }

    @Test
    fun aSuspendedMemeShowsItsReasonDialog() {
        startAs("nick") { seedMine("SUSPENDED").reason = "SPAM" }
        openMeme(0)
        tapText("Why?")
        assertNotNull(text("Reason: Spam"))
    }

    @Test
    fun likedMemesOpenInTheirPagedFeedWithTheAuthorAndAnUnlikeLeavesIt() {
        lateinit var liked: List<MemesRoutes.Meme>
        startAs("nick") {
            val author = backend.accounts.createAnonymous().apply { nickname = "author"; role = "USER" }
            liked = (1..12).map { MemesRoutes.Meme(author.id, "en", image(), 64, 48, "LIVE").also { m -> m.likes = 1; memes.memes[m.id] = m } }
            memes.liked[me.id] = LinkedHashMap(liked.associate { it.id to System.currentTimeMillis() })
        }
        openMeme(1)
        assertEquals(R.id.likedPagedFeed, destination())
        assertNotNull(text("@author"))
        // Both pages of the liked memes (10, then 2) reached the feed.
        waitFor("both pages") { view<RecyclerView>(R.id.memesPager).adapter!!.itemCount == 12 }
        // Out to the author's profile and back: the liked memes show again.
        tapText("@author")
        waitFor("the author's profile") { destination() == R.id.publicProfileFragment }
        back()
        waitFor("the liked memes again") { find<RecyclerView>(R.id.memesPager)?.adapter?.itemCount == 12 }
        tapEnabled(R.id.unlikeBtn)
        waitFor("the unlike") { memes.liked[me.id]!!.size == 11 }
        waitFor("the feed without it") { view<RecyclerView>(R.id.memesPager).adapter!!.itemCount == 11 }
    }
}
