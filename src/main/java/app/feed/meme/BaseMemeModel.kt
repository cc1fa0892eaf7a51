/*
 * Shared Epoxy model for feed entries. bind wires the holder's meme view to the listener, tab type
 * and callbacks, and registers it as an observer with callbacks.owner. It then leaves the item
 * content to each subclass's bindMeme. The bound view stays in memeView until unbind clears it, so
 * subclasses can reach it from async callbacks.
 */
package app.feed.meme

import app.ui.menu.MemeFeedListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.feed.meme_model.MemeHolder
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.MemeView

abstract class BaseMemeModel : EpoxyModelWithHolder<MemeHolder>() {

    var viewCallback: MemeFeedListener? = null

    lateinit var memeViewType: BottomTab

    lateinit var feedOrientation: Orientation

    lateinit var callbacks: FeedEntryPoint

    var memeView: MemeView? = null
        private set

    /**
     * Returning true lets the RecyclerView recycle the holder even when its view still has
     * transient state.
     */
    override fun onFailedToRecycleView(holder: MemeHolder): Boolean = true

    override fun unbind(holder: MemeHolder) {
        // Cleared first so a late async callback in a subclass finds no view to update.
        memeView = null
        holder.unbind()
    }

    override fun bind(holder: MemeHolder) {
        memeView = holder.memeView
        holder.callbacks = callbacks
        holder.memeView.setMemeViewCallback(viewCallback)
        holder.memeView.setMemeType(memeViewType)
        callbacks.owner.addObserver(holder.memeView)
        bindMeme(holder)
    }

    override fun bind(holder: MemeHolder, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(holder, previouslyBoundModel)
        bindMeme(holder)
    }

    abstract fun bindMeme(holder: MemeHolder)

    override fun onVisibilityStateChanged(visibilityState: Int, holder: MemeHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        holder.memeView.setVisibilityState(visibilityState)
    }
}
