/*
 * Models the user actions on a feed item as a closed hierarchy, so handlers can match every case
 * in an exhaustive when; each event carries the item it concerns.
 */
package app.flowbinding

import app.analytics.AnalyticsTracker
import com.talvelor.app.domain.entity.FeedItem

sealed class MemeAction<out T : FeedItem> {

    sealed class MemeEvent<T : FeedItem>(meme: T) : MemeAction<T>() {

        data class Like<T : FeedItem>(val meme: T, val doubleTap: Boolean) : MemeEvent<T>(meme)

        data class Unlike<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        /**
         * The onDone callback takes part in equality and hashing, so two Share events for the same
         * item are equal only when they hold the same callback instance.
         */
        data class Share<T : FeedItem>(val meme: T, val onDone: () -> Unit) : MemeEvent<T>(meme)

        data class Tap<T : FeedItem>(val meme: T, val offset: Int) : MemeEvent<T>(meme)

        data class Delete<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class RetryUpload<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class CancelUpload<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class MemeShown<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class InfoBtnClick<T : FeedItem>(val meme: T) : MemeEvent<T>(meme)

        data class MemeViewed<T : FeedItem>(
            val meme: T,
            val viewTime: Long,
            val finishEvent: AnalyticsTracker.FinishEvent,
            val finishState: AnalyticsTracker.FinishState,
            val manualRetries: Int
        ) : MemeEvent<T>(meme)
    }
}
