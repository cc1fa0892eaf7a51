/*
 * Turns a list of feed items into one Epoxy model per item, picking the model type from the bottom
 * tab fixed at construction. The orientation, callbacks and view listener are copied into each
 * model when models are built, so a change to any of them shows only after the next build.
 */
package com.talvelor.app.ui.feed.paged

import com.airbnb.epoxy.TypedEpoxyController
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.MemeStatus
import app.feed.base.ControllerCallback
import app.ui.menu.MemeFeedListener
import app.feed.meme.MemeModel
import app.feed.meme.MyMemeModel

class PagedFeedController<T : FeedItem>(
    feedOrientation: Orientation,
    private val memeViewType: BottomTab,
    private val callbacks: FeedEntryPoint,
) : TypedEpoxyController<List<T>>(), ControllerCallback {

    /**
     * Read only inside buildModels, and setting it does not trigger a rebuild.
     */
    var memeViewCallback: MemeFeedListener? = null


    override var feedOrientation = feedOrientation
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    override fun buildModels(data: List<T>) {
        data.forEachIndexed { _, item ->
            when (memeViewType) {
                BottomTab.GALLERY -> {
                    val model = MemeModel().apply {
                        // The timestamp serves as the model id, so two items with the same
                        // timestamp get the same id.
                        idWithBuilder(item.timestamp)
                        meme = item
                        viewCallback = this@PagedFeedController.memeViewCallback
                        memeViewType = this@PagedFeedController.memeViewType
                        callbacks = this@PagedFeedController.callbacks
                        feedOrientation = this@PagedFeedController.feedOrientation
                    }
                    add(model)
                }
                BottomTab.MY_MEME -> {
                    val model = MyMemeModel().apply {
                        idWithBuilder(item.timestamp)
                        // This cast throws ClassCastException if a MY_MEME list holds an item that
                        // is not a MyMeme.
                        myMeme = item as MyMeme
                        memeViewType = this@PagedFeedController.memeViewType
                        callbacks = this@PagedFeedController.callbacks
                        viewCallback = this@PagedFeedController.memeViewCallback
                        feedOrientation = this@PagedFeedController.feedOrientation
                        // NONE when the item has no state.
                        memeViewSendState = item.state?.state ?: MemeStatus.NONE
                    }
                    add(model)
                }
                else -> {}
            }
        }
    }
}
