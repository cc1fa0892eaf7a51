/*
 * Epoxy holder for one meme grid cell that binds the image, a shimmer placeholder and a likes
 * label, and exposes the image through MemeImageProvider. MemeModel calls hideShimmer before an
 * image load and showShimmer once the bitmap arrives.
 */
package com.talvelor.app.ui.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.upload.BaseEpoxyHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.talvelor.app.domain.entity.FeedItem
import app.flowbinding.setVisible
import `fun`.tickle.app.R
import provider.MemeImageProvider

class MemeHolder2: BaseEpoxyHolder(), MemeImageProvider {

    val memeImageView: ImageView by bindView(R.id.imageView)
    val shimmer: ShimmerFrameLayout by bindView(R.id.imageShimmer)
    val likesContainer: View by bindView(R.id.likesContainer)
    val likes: TextView by bindView(R.id.likes)

    /**
     * Built on first access as a one-element list, so MemeImageProvider users see exactly this
     * cell's image view.
     */
    override val memeImageViews: List<ImageView> by lazy {
        listOf(memeImageView)
    }

    fun showShimmer() {
        shimmer.hideShimmer()
        likesContainer.setVisible(true)
    }

    fun hideShimmer() {
        // Passing true both shows and starts the animation, and the likes container stays hidden
        // until the image is ready.
        shimmer.showShimmer(true)
        likesContainer.setVisible(false)
    }

    fun bindLikes(meme: FeedItem) {
        likes.text = meme.likesLabel
    }
}
