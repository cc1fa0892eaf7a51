/*
 * Binds a regular feed item: bindMeme fills the meme view from the item, the feed orientation and
 * the callbacks' analytics and preferences.
 */
package app.feed.meme

import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.feed.LoadState
import com.talvelor.app.ui.feed.meme_model.MemeHolder
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.MemeStatus

abstract class FeedMemeModel : BaseMemeModel() {

    lateinit var meme: FeedItem

    lateinit var loadingState: LoadState

    lateinit var memeViewSendState: MemeStatus

    override fun bindMeme(holder: MemeHolder) {
        holder.memeView.bind(
            meme,
            feedOrientation,
            callbacks.analytics,
            callbacks.preferences
        )
        // Only the MY_MEME tab adds a send state, and only when the item is a MyMeme with a
        // non-null state; other tabs bind nothing extra.
        when (memeViewType) {
            BottomTab.MY_MEME -> {
                val myMeme = meme as? MyMeme
                // Shows the send status of the user's own meme, if it has one
                myMeme?.state?.run { holder.memeView.setSendState(state) }
            }
            else -> {
            }
        }
    }
}
