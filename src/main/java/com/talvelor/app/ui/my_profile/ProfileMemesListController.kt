/*
 * Builds the Epoxy models for one profile tab from a list of feed items. Each item becomes a
 * my-meme or a liked-meme model, chosen by the tab type and keyed by its timestamp, and clicks go
 * to memeFeedCallback with the item's position and image view. When isShowMemesHolders is set,
 * shimmer placeholder models pad the end of the list.
 */
package com.talvelor.app.ui.my_profile

import com.airbnb.epoxy.TypedEpoxyController
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.domain.entity.MyMeme
import app.memes.LikedFeedModel
import app.memes.feed.MyMemeFeedModel
import com.talvelor.app.ui.profile.PublicMemesHolderModel

class ProfileMemesListController<T : FeedItem>(private val type: ProfileTab) :
    TypedEpoxyController<List<T>>() {

    /**
     * Both flags are read only in buildModels, so changes take effect on the next model build.
     */
    var isLoading: Boolean = false
    var isShowMemesHolders: Boolean = false
    var memeFeedCallback: MemeFeedCallback<T>? = null

    override fun buildModels(data: List<T>) {
        data.forEachIndexed { _, item ->
            when (type) {
                ProfileTab.MY_MEMES -> {
                    add(MyMemeFeedModel().apply {
                        id(item.timestamp)
                        // For this tab every item is cast to MyMeme, so the list must hold only
                        // that type.
                        meme(item as MyMeme)
                        state(item.state?.state)
                        clickListener { model, view, _, position -> memeFeedCallback?.onMemeClick(position, model.meme as T, view.memeImageView) }
                    })
                }
                ProfileTab.LIKED -> {
                    add(LikedFeedModel().apply {
                        id(item.timestamp)
                        meme(item as Meme)
                        clickListener { model, view, _, position -> memeFeedCallback?.onMemeClick(position, model.meme as T, view.memeImageView) }
                    })
                }
            }
        }

        if (isShowMemesHolders) {
            // Adds 6 minus the remainder: 8 items give 8 % 6 = 2, so 4 holders, and 12 items give
            // 0, so a full row of 6.
            val itemsOnLastRowCount = 6 - data.size % 6
            for (i in 1..itemsOnLastRowCount) {
                add(PublicMemesHolderModel().apply {
                    id("shimmer_$i")
                    // Placeholders animate only while isLoading is true.
                    shimmerLoading(isLoading)
                })
            }
        }
    }
}
