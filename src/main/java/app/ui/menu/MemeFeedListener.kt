package app.ui.menu

import la.Callback0
import app.tracking.ViewTracker.FinishEvent
import app.tracking.ViewTracker.FinishState
import app.util.TrackingFlags
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.LoadState

/**
 * Every callback has an empty default, so subclasses override only the events they need.
 */
abstract class MemeFeedListener {
    open fun onMemeViewed(meme: FeedItem) {}
    open fun onMemeOpened(meme: FeedItem) {}
    open fun onLoadingStateChanged(loadingState: LoadState) {}
    open fun onFeedRefresh() {}

    open fun onCardStateUpdated(
        cardState: com.talvelor.app.ui.view.CardState,
        meme: FeedItem,
    ) {
    }

    open fun onMemeProgress(meme: FeedItem, progress: Float) {}

    /**
     * onDone goes to the implementer; the empty default never calls it.
     */
    open fun onMemeAnimated(meme: FeedItem, onDone: Callback0<TrackingFlags>) {}

    open fun onMemeFinished(
        meme: FeedItem,
        pos: Long,
        finishEvent: FinishEvent,
        finishState: FinishState,
        index: Int
    ) {
    }

    open fun onMenuItemsShown(items: Array<BottomSheetMenuItem>, meme: FeedItem) {}

    /**
     * changed is false when the caller omits it.
     */
    open fun onLiked(meme: FeedItem, changed: Boolean = false) {}

    open fun onMemeIndexChanged(meme: FeedItem, currentIndex: Int) {}

    open fun onRetryRequested() {}

    open fun onMemeBound(meme: FeedItem) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onDetached() {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onStateReset() {}
    open fun onCardDismissed() {}

    open fun onMemeDeleted(meme: FeedItem) {}

    open fun onMemeSwiped(meme: FeedItem) {}

    open fun onClear() {}
}
