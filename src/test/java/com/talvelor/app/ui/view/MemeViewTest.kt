/*
 * Runs two Robolectric tests of the meme card. The first binds a preview meme to a MemeView set to
 * the MY_MEME tab, then drives its send state and buttons. Each MemeFeedListener callback is
 * collected as a string, so the final list checks both which callbacks fired and their order. The
 * second lays out a MemeViewRoundCornerContent at 400 by 400 with a red child. It switches corner
 * cutting on after layout and draws into a bitmap under native graphics.
 */
package com.talvelor.app.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.analytics.AnalyticsTracker.FinishEvent
import app.analytics.AnalyticsTracker.FinishState
import app.ui.menu.MemeFeedListener
import com.airbnb.epoxy.VisibilityState
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.Orientation
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class MemeViewTest {
    @Test
    fun ownMemeCardRoutesUploadButtonsAndReportsItsViewWhenFocusLeaves() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val events = mutableListOf<String>()
        val view = MemeView(context)
        view.setMemeViewCallback(object : MemeFeedListener {
            override fun onUploadRetryClicked(meme: FeedItem) { events += "retry" }
            override fun onUploadCancelled(meme: FeedItem) { events += "cancel" }
            override fun onCardStateUpdated(cardState: LoadState, meme: FeedItem) { events += "card $cardState" }
            override fun onMemeFinished(meme: FeedItem, pos: Long, finishEvent: FinishEvent, finishState: FinishState, index: Int) {
                events += "finished $finishEvent $finishState $index"
            }
        })
        view.setMemeType(BottomTab.MY_MEME)
        // The path points at no file, and the card-state report made later on focus reads LOADING.
        view.bind(Meme.createPreview("/no/such/meme.jpg", 300, 400, null), Orientation.VERTICAL)
        assertTrue(view.hasMeme())

        // UPLOAD_ERROR shows the sendState panel, and its specialBtn yields the retry callback.
        // UPLOADING then hides the panel, while the cancel control tapped next is a separate view
        // that yields cancel.
        view.setSendState(MemeStatus.UPLOAD_ERROR)
        val sendState = view.findViewById<View>(R.id.sendState)
        assertEquals(View.VISIBLE, sendState.visibility)
        sendState.findViewById<View>(R.id.specialBtn).performClick()
        view.setSendState(MemeStatus.UPLOADING)
        assertEquals(View.GONE, sendState.visibility)
        view.findViewById<View>(R.id.sendProgressCancel).performClick()

        // Focus followed by invisibility produces the last two entries: the LOADING card state,
        // then the finished report with EVENT_SCROLL, STATE_SPINNER and index 0.
        view.setVisibilityState(VisibilityState.FOCUSED_VISIBLE)
        view.setVisibilityState(VisibilityState.INVISIBLE)
        assertEquals(
            listOf("retry", "cancel", "card LOADING", "finished EVENT_SCROLL STATE_SPINNER 0"), events)

        // After resetMeme the card no longer holds the bound meme.
        view.resetMeme()
        assertTrue(!view.hasMeme())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun roundCornerContentKeepsDrawingItsChildrenWhenCornersAreCutAfterLayout() {
        val context = RuntimeEnvironment.getApplication()
        val content = MemeViewRoundCornerContent(context, null)
        content.addView(View(context).apply { setBackgroundColor(Color.RED) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // An EXACTLY spec of 400 in both directions gives the container, and its MATCH_PARENT
        // child, the full 400 by 400.
        val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        content.measure(exactly, exactly)
        content.layout(0, 0, 400, 400)

        // Corners are switched on only after measure and layout, which is the order under test.
        // The pixel checked, at x 200 and y 100, lies on the middle column away from the corners,
        // so it must still show the child's red.
        content.cutCorners = true
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(200, 100))
    }
}
