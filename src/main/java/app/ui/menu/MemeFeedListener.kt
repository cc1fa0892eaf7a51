/*
 * Optional feed event hooks in which every member has an empty default body, so implementers
 * override only the events they handle and callers may invoke any of them.
 */
package app.ui.menu

import app.analytics.AnalyticsTracker.FinishEvent
import app.analytics.AnalyticsTracker.FinishState
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.LoadState

interface MemeFeedListener {
    fun onMemeUnliked(meme: FeedItem) {}
    fun onUploadCancelled(meme: FeedItem) {}
    /**
     * Takes the feed package's LoadState, which differs from the view-package type used by
     * onCardStateUpdated.
     */
    fun onLoadingStateChanged(loadingState: LoadState) {}
    fun onFeedRefresh() {}

    /**
     * The view-package LoadState is written fully qualified because the import already binds the
     * feed one.
     */
    fun onCardStateUpdated(
        cardState: com.talvelor.app.ui.view.LoadState,
        meme: FeedItem,
    ) {
    }

    fun onRatingGiven(meme: FeedItem, rating: Float) {}

    /**
     * The default body never calls onDone, so a caller that waits on it depends on an override to
     * invoke it.
     */
    fun onShareClicked(meme: FeedItem, onDone: () -> Unit) {}

    /**
     * Reports a finished meme with its time spent, the finish event and state, and how many manual
     * retries occurred.
     */
    fun onMemeFinished(
        meme: FeedItem,
        timeSpent: Long,
        finishEvent: FinishEvent,
        finishState: FinishState,
        manualRetries: Int
    ) {
    }

    fun onMenuItemsShown(items: Array<BottomSheetMenuItem>, meme: FeedItem) {}

    /**
     * byDoubleTap is false when the caller omits it.
     */
    fun onMemeLikeChanged(meme: FeedItem, byDoubleTap: Boolean = false) {}

    fun onMemeIndexChanged(meme: FeedItem, offset: Int) {}

    fun onRetryRequested() {}

    fun onDeleteClicked(meme: FeedItem) {}

    fun onFeedbackRequested() {}

    fun onStop() {}

    fun onDetached() {}

    fun onPause() {}

    fun onResume() {}

    fun onStateReset() {}
    fun onCardDismissed() {}

    fun onStatusReasonClicked(meme: FeedItem) {}

    fun onUploadRetryClicked(meme: FeedItem) {}

    fun onAdOrInviteShown() {}

    fun onJoinChatClick() {}

    fun onInviteClick() {}

    fun onRtaClosed() {}

    fun onRateTheAppShown() {}
}
