package app.flowbinding

import app.analytics.AnalyticsTracker
import com.talvelor.app.domain.entity.FeedItem

/**
 * The out variance lets a MemeAction of a FeedItem subtype be passed where a MemeAction<FeedItem>
 * is expected.
 */
sealed class MemeAction<out T : FeedItem> {

    /**
     * The constructor argument is not stored here, so each event keeps its own meme property.
     */
    sealed class MemeEvent<T : FeedItem>(meme: T) : MemeAction<T>() {

        data class OnLike<T : FeedItem>(val meme: T, val isDoubleTap: Boolean) : MemeEvent<T>(meme)

        data class OnUnlike<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnShare<T : FeedItem>(val meme: T, val onDone: () -> Unit) : MemeEvent<T>(meme)

        data class OnTap<T : FeedItem>(val meme: T, val offset: Int) : MemeEvent<T>(meme)

        data class OnDelete<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnRetryUpload<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnCancelUpload<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnMemeShown<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnInfoBtnClick<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class OnMemeViewed<T : FeedItem>(
            val meme: T,
            val viewTime: Long,
            val finishEvent: AnalyticsTracker.FinishEvent,
            val finishState: AnalyticsTracker.FinishState,
            val manualRetries: Int
        ) : MemeEvent<T>(meme)
    }
}
