/*
 * Builds an Epoxy list with one model per meme, keyed by memeId. A click forwards the position,
 * meme and image view to memeFeedCallback when one is set. When isShowMemesHolders is true,
 * placeholder models are appended after the memes, and they shimmer only while isLoading is true.
 */
package com.talvelor.app.ui.profile

import com.airbnb.epoxy.TypedEpoxyController
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.my_profile.MemeFeedCallback

class PublicProfileMemesFeedController : TypedEpoxyController<List<Meme>>() {

    var isLoading: Boolean = false
    var isShowMemesHolders = false

    var memeFeedCallback: MemeFeedCallback<Meme>? = null

    override fun buildModels(data: List<Meme>) {
        data.forEachIndexed { _, meme ->
            publicMemesFeedModel {
                id(meme.memeId)
                meme(meme)
                clickListener { model, parentView, _, position ->
                    memeFeedCallback?.onMemeClick(
                            position = position,
                            meme = model.meme,
                            memeBox = parentView.memeImageView
                    )
                }
            }
        }

        if (isShowMemesHolders) {

            // fill up the last group of six with placeholder holders
            val memesHoldersCount = 6 - data.size % 6

            (1..memesHoldersCount).forEach { count ->

                publicMemesHolderModel {
                    title("shimmer_$count")
                    shimmerLoading(isLoading)
                }
            }
        }
    }
}
