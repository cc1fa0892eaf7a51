/*
 * Callback contract for meme cards, with per-item load, like and state events plus feed-wide
 * scroll, empty, refresh and end signals; there are no default bodies, so implementers must define
 * every member.
 */
package app.ui.menu

import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.LoadState
import com.talvelor.app.ui.view.MemeStatus

interface MemeCardListener {
    fun onMemeLiked(meme: FeedItem?, changed: Boolean)
    fun onMemeLoading(meme: FeedItem)
    fun onMemeLoadFailed(meme: FeedItem)
    fun onMemeLikedByDoubleTap(meme: FeedItem)
    fun onMemeLoaded(meme: FeedItem)
    /**
     * Its LoadState is the one from the view package, and it can pass a MemeFeedListener on to the
     * receiver.
     */
    fun onCardStateChanged(
        meme: FeedItem,
        state: LoadState?,
        category: BottomTab?,
        status: MemeStatus?,
        listener: MemeFeedListener?
    )

    fun onScrollToTop()
    fun onEmpty()
    fun onRefresh()
    fun onFeedEnd()
}
