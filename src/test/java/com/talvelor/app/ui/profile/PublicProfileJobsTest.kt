package com.talvelor.app.ui.profile

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.MemesRoutes
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.IdUtils
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import start.AppRun

/** Another user's profile, reached from the main feed through the author of a meme. */
class PublicProfileJobsTest : AppRun() {
    /** From the start: the feed's meme shows its author; tapping the author opens their profile. */
    private fun openBob(count: Int = 24, beforeTap: (Accounts.User) -> Unit = {}): Accounts.User {
        // Another user, the author of all the memes the stand-in holds.
        val bob = backend.accounts.createAnonymous().apply { nickname = "bob"; likesCount = 42; memesCount = count }
        memes.memes.clear()
        repeat(count) { MemesRoutes.Meme(bob.id, "en", "meme${it % 24}.png", 64, 48, "LIVE").let { memes.memes[it.id] = it } }
        start()
        text("@bob")
        beforeTap(bob)
        tapText("@bob")
        waitFor("bob's profile") { destination() == R.id.publicProfileFragment }
        return bob
    }

    private fun grid() = view<RecyclerView>(R.id.memesList)

    /** The meme ids the grid holds, in order. */
    private fun gridMemes() = (grid().adapter as EpoxyControllerAdapter).copyOfModels
        .filterIsInstance<PublicMemesFeedModel>().map { it.meme.memeId }

    private fun pageRequests(bob: Accounts.User) = backend.requests.count { it == "GET /users/${bob.id}/memes" }

    @Test
    fun theAuthorsProfileShowsTheirCountsAndTheirMemesPageToTheEnd() {
        val bob = openBob()
        text("bob")
        text("42")
        text("24 memes")
        assertEquals(3, (grid().layoutManager as GridLayoutManager).spanCount)
        // The grid asks for the next page as its end comes near, until the server's last page.
        waitFor("the last page") { grid().scrollBy(0, 1_000); gridMemes().size == 24 }
        grid().scrollBy(0, 10_000)
        settle()
        val bobs = memes.memes.values.filter { it.authorId == bob.id }.map { it.id }
        assertEquals(bobs.reversed(), gridMemes())
        assertEquals(3, pageRequests(bob))
    }

    @Test
    fun aProfileThatFailsToLoadOffersRetry() {
        // The author is gone from the server by the time their profile is asked for.
        val bob = openBob { backend.accounts.remove(it) }
        waitFor("the failure") { find<android.view.View>(R.id.userDataFailedLoadingContainer) != null }
        tap(R.id.userDataRefreshBtn)
        waitFor("the retry") { backend.requests.count { it == "GET /users/${bob.id}" } == 2 }
    }

    @Test
    fun tappingAMemeOpensThePublicFeedAtThatMeme() {
        openBob()
        waitFor("the first page") { gridMemes().size >= 10 }
        val tapped = gridMemes()[4]
        tap(grid().findViewHolderForAdapterPosition(4)!!.itemView)
        waitFor("the public memes feed") { destination() == R.id.publicMemesFeed }
        val pager = view<RecyclerView>(R.id.memesPager)
        waitFor("the tapped meme") { (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 4 }
        text("@bob")
        assertEquals(IdUtils.hashString64Bit(tapped), (pager.adapter as EpoxyControllerAdapter).getModelAtPosition(4).id())
    }

    @Test
    fun code103RestartsTheList() {
        val bob = openBob(60)
        waitFor("the first pages") { gridMemes().size >= 20 }
        settle(1000)
        val shown = gridMemes().size
        tap(grid().findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the public memes feed") { destination() == R.id.publicMemesFeed }
        // The cursor of the next page no longer fits the server's list: it answers 103 and the list restarts.
        memes.memes.values.drop(shown - 5).forEach { memes.memes.remove(it.id) }
        val pager = view<RecyclerView>(R.id.memesPager)
        waitFor("the code 103") { pager.scrollBy(pager.width, 0); pageRequests(bob) == shown / 10 + 1 }
        waitFor("the emptied list") { pager.adapter!!.itemCount == 0 }
        // Back on the profile, the list loads again from its first page.
        back()
        waitFor("the list from its start") { pageRequests(bob) > shown / 10 + 1 && gridMemes().isNotEmpty() }
        settle()
        val now = gridMemes()
        assertEquals(memes.memes.keys.reversed().take(now.size), now)
    }

    /** Opens bob's profile and chooses the item [label] in its more sheet. */
    private fun chooseInTheMoreSheet(label: Int): Accounts.User {
        val bob = openBob()
        text("bob")
        tap(R.id.moreBtn)
        tapText(string(label))
        return bob
    }

    @Test
    fun reportFromTheMoreSheetReachesTheServer() {
        val bob = chooseInTheMoreSheet(R.string.report_meme_btn)
        waitFor("the report") { memes.userReports.isNotEmpty() }
        assertEquals(bob.id, memes.userReports.single().get("accusedId").asString)
    }

    @Test
    fun blockFromTheMoreSheetReachesTheServerAndLeavesTheProfile() {
        val bob = chooseInTheMoreSheet(R.string.menu_block_user)
        waitFor("the block") { memes.blocks.values.any { bob.id in it } }
        waitFor("the feed") { destination() == R.id.feed }
    }
}
