/*
 * Base Epoxy model that binds one MyMeme to a MemeFeedHolder. bind sets the click listener, hands
 * the meme to the holder, starts an image load and then applies the upload status and the likes
 * label. The meme must be assigned before bind runs, because it is lateinit and both the image
 * request and the holder read it. The image load shows a shimmer placeholder until Glide reports
 * the bitmap ready.
 */
package app.memes.feed

import android.graphics.Bitmap
import android.view.View
import app.flowbinding.loadMemeGridCell
import app.flowbinding.loadUrlWithKey
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus

abstract class BaseMemeModel : EpoxyModelWithHolder<MemeFeedHolder>() {

    var clickListener: View.OnClickListener? = null
    lateinit var meme: MyMeme
    var state: MemeStatus? = null

    private fun loadImage(holder: MemeFeedHolder) {
        holder.startShimmer()

        Glide.with(holder.view)
            .asBitmap()
            .loadMemeGridCell(meme)
            .loadUrlWithKey(meme.imageUrl, meme.content.imageId)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.stopShimmer()
                    // Returning false lets Glide deliver the bitmap into memeImageView as usual,
                    // so the listener only observes the result.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                    return false
                }

            })
            .into(holder.memeImageView)
    }

    override fun bind(holder: MemeFeedHolder) {
        holder.view.setOnClickListener(clickListener)
        // setMeme must run before updateStatus, because updateStatus reads the stored meme's
        // localTaskId to follow an upload.
        holder.setMeme(meme)
        loadImage(holder)
        holder.updateStatus(state)
        holder.setLikes(meme)
    }
}
