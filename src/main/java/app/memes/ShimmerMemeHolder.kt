/*
 * Epoxy holder that binds the meme image view and its shimmer layout, exposing the image as the
 * only entry of memeImageViews. The names are reversed from what they do: startShimmer hides the
 * shimmer, and stopShimmer shows it and starts its animation.
 */
package app.memes

import android.widget.ImageView
import provider.MemeImageProvider
import app.upload.BaseEpoxyHolder
import com.facebook.shimmer.ShimmerFrameLayout
import `fun`.tickle.app.R

class ShimmerMemeHolder : BaseEpoxyHolder(), MemeImageProvider {
    val memeImageView by bind<ImageView>(R.id.imageView)
    val shimmer by bind<ShimmerFrameLayout>(R.id.imageShimmer)

    override val memeImageViews by lazy { listOf(memeImageView) }

    fun startShimmer() {
        shimmer.hideShimmer()
    }

    fun stopShimmer() {
        shimmer.showShimmer(true)
    }
}
