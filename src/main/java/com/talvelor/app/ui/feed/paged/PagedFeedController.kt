package com.talvelor.app.ui.feed.paged

import com.airbnb.epoxy.TypedEpoxyController
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.view.BottomTab
import app.feed.base.ControllerCallback
import app.ui.menu.MemeFeedListener
import app.feed.meme.MemeModel
import app.feed.meme.MyMemeModel

class PagedFeedController<T : FeedItem>(
    feedOrientation: Orientation,
    private val memeViewType: BottomTab,
    private val callbacks: FeedEntryPoint,
) : TypedEpoxyController<List<T>>(), ControllerCallback {

    private var feedOrientation = feedOrientation

    fun getFeedOrientation(): Orientation {
        return feedOrientation
    }

    var memeViewCallback: MemeFeedListener? = null


    /**
     * Rebuilds models only when the orientation actually changes, so setting the same value again
     * causes no rebuild.
     */
    override fun setFeedOrientation(value: Orientation) {
        if (feedOrientation != value) {
            this.feedOrientation = value
            requestModelBuild()
        }
    }

    /**
     * Model ids come from item.timestamp, so timestamps must be unique within one list for Epoxy
     * to tell models apart. Tabs other than GALLERY and MY_MEME add no models at all.
     */
    override fun buildModels(data: List<T>) {
        data.forEachIndexed { _, item ->
            when (memeViewType) {
                BottomTab.GALLERY -> {
                    val model = MemeModel().apply {
                        idWithBuilder(item.timestamp)
                        meme = item
                        memeViewCallback = this@PagedFeedController.memeViewCallback
                        memeViewType = this@PagedFeedController.memeViewType
                        callbacks = this@PagedFeedController.callbacks
                        feedOrientation = this@PagedFeedController.getFeedOrientation()
                    }
                    add(model)
                }
                BottomTab.MY_MEME -> {
                    val model = MyMemeModel().apply {
                        idWithBuilder(item.timestamp)
                        // Throws ClassCastException if a MY_MEME controller is given an item that
                        // is not a MyMeme.
                        myMeme = item as MyMeme
                        memeViewType = this@PagedFeedController.memeViewType
                        callbacks = this@PagedFeedController.callbacks
                        memeViewCallback = this@PagedFeedController.memeViewCallback
                        feedOrientation = this@PagedFeedController.getFeedOrientation()
                        // Null when the item has no state.
                        memeViewSendState = item.state?.state
                    }
                    add(model)
                }
                else -> {}
            }
        }
    }
}
