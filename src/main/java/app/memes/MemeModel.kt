/*
 * Epoxy model for one meme grid cell. bind attaches the click listener and then starts a Glide
 * bitmap load into the holder's image view. The meme must be set before bind, because it is
 * lateinit and the load reads its URL and image id. The holder's shimmer is shown when the load
 * starts and hidden once the bitmap is ready.
 */
package app.memes

import android.graphics.Bitmap
import android.view.View
import app.flowbinding.loadMemeGridCell
import app.flowbinding.loadUrlWithKey
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.Meme

abstract class MemeModel : EpoxyModelWithHolder<ShimmerMemeHolder>() {
    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    @EpoxyAttribute
    lateinit var meme: Meme

    override fun bind(holder: ShimmerMemeHolder) {
        with(holder.view) {
            setOnClickListener(onClickListener)
        }

        bindMemeImage(holder)
    }

    /**
     * stopShimmer actually shows the shimmer, so a recycled cell shimmers until its new bitmap
     * arrives.
     */
    private fun bindMemeImage(holder: ShimmerMemeHolder) = with(holder) {
        stopShimmer()

        val request = Glide.with(view)
            .asBitmap()
            .loadMemeGridCell(meme)
            .loadUrlWithKey(meme.imageUrl, meme.content.imageId)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only failures that carry an exception are reported to Crashlytics. Returning
                    // false lets Glide go on with its usual failure handling.
                    e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // startShimmer hides the shimmer. Returning false lets Glide still set the
                    // bitmap on the target itself.
                    startShimmer()
                    return false
                }
            })

        request.into(memeImageView)
    }
}
