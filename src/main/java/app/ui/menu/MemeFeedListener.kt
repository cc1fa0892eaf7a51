package app.ui.menu

import app.analytics.AnalyticsTracker.FinishEvent
import app.analytics.AnalyticsTracker.FinishState
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.LoadState

/**
 * Every callback has an empty default, so subclasses override only the events they need.
 */
interface MemeFeedListener {
    fun onMemeViewed(meme: FeedItem) {}
    fun onMemeOpened(meme: FeedItem) {}
    fun onLoadingStateChanged(loadingState: LoadState) {}
    fun onFeedRefresh() {}

    fun onCardStateUpdated(
        cardState: com.talvelor.app.ui.view.LoadState,
        meme: FeedItem,
    ) {
    }

    fun onMemeProgress(meme: FeedItem, progress: Float) {}

    /**
     * onDone goes to the implementer; the empty default never calls it.
     */
    fun onMemeAnimated(meme: FeedItem, onDone: () -> Unit) {}

    fun onMemeFinished(
        meme: FeedItem,
        pos: Long,
        finishEvent: FinishEvent,
        finishState: FinishState,
        index: Int
    ) {
    }

    fun onMenuItemsShown(items: Array<BottomSheetMenuItem>, meme: FeedItem) {}

    /**
     * changed is false when the caller omits it.
     */
    fun onMemeLikeChanged(meme: FeedItem, changed: Boolean = false) {}

    fun onMemeIndexChanged(meme: FeedItem, currentIndex: Int) {}

    fun onRetryRequested() {}

    fun onMemeBound(meme: FeedItem) {}

    fun onStart() {}

    fun onStop() {}

    fun onDetached() {}

    fun onPause() {}

    fun onResume() {}

    fun onStateReset() {}
    fun onCardDismissed() {}

    fun onMemeDeleted(meme: FeedItem) {}

    fun onMemeSwiped(meme: FeedItem) {}

    fun onMemeSwiped() {}

    fun onJoinChatClick() {}

    fun onInviteClick() {}

    fun onRtaClosed() {}

    fun onClear() {}
}
