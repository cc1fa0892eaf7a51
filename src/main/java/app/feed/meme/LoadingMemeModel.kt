/*
 * Binds a loading placeholder entry by forwarding its feed load state to the meme view.
 */
package app.feed.meme

import com.talvelor.app.ui.feed.LoadState
import com.talvelor.app.ui.feed.meme_model.MemeHolder

abstract class LoadingMemeModel : BaseMemeModel() {

    lateinit var loadingState: LoadState

    override fun bindMeme(holder: MemeHolder) {
        holder.memeView.setFeedLoadingState(loadingState)
    }
}
