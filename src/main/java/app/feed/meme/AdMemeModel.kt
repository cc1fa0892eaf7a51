/*
 * Binds an advertisement entry: bindMeme passes the item and the frame taken from mrecView's Lazy
 * to the meme view.
 */
package app.feed.meme

import android.widget.FrameLayout
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.meme_model.MemeHolder

abstract class AdMemeModel : BaseMemeModel() {

    lateinit var meme: FeedItem

    lateinit var mrecView: Lazy<FrameLayout>

    override fun bindMeme(holder: MemeHolder) {
        holder.memeView.attachAdBlock(mrecView.value, meme)
    }
}
