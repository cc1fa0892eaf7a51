/*
 * Binds an image entry by passing its item to the meme view's retry-state binding.
 */
package app.feed.meme

import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.meme_model.MemeHolder

abstract class ImageMemeModel : BaseMemeModel() {

    lateinit var meme: FeedItem

    override fun bindMeme(holder: MemeHolder) {
        holder.memeView.bindRetryState(meme)
    }
}
