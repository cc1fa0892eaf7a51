/*
 * Holds one feed meme cell: it binds a MemeView and a MemeImageView from the layout and exposes
 * the image view through MemeImageProvider, and unbind releases what binding attached.
 */
package com.talvelor.app.ui.feed.meme_model

import androidx.lifecycle.LifecycleObserver
import app.upload.BaseEpoxyHolder
import com.talvelor.app.ui.feed.main.FeedEntryPoint
import com.talvelor.app.ui.view.MemeImageView
import com.talvelor.app.ui.view.MemeView
import `fun`.tickle.app.R
import provider.MemeImageProvider

class MemeHolder : BaseEpoxyHolder(), MemeImageProvider, LifecycleObserver {

    var callbacks: FeedEntryPoint? = null

    override val memeImageViews: List<MemeImageView> by lazy { listOf(memeImageView) }

    private val memeImageView: MemeImageView by bind(R.id.memeImageView)

    val memeView: MemeView by bind(R.id.kekMemeView)

    /**
     * The observer is removed before callbacks is cleared, because the lifecycle owner can only be
     * reached through callbacks.
     */
    fun unbind() {
        callbacks?.owner?.removeObserver(memeView)
        memeView.resetMeme()
        callbacks = null
    }
}
