/*
 * Epoxy model that renders a Meme into a MemeHolder2 by wiring the click listener, starting a
 * Glide bitmap load and setting the likes label. The shimmer runs from the start of the load until
 * Glide reports the bitmap ready, and then the likes container appears. On failure the exception
 * goes to Crashlytics and the cell keeps shimmering.
 */
package com.talvelor.app.ui.profile

import android.graphics.Bitmap
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.Meme
import app.flowbinding.loadMemeGridCell
import app.flowbinding.loadUrlWithKey

abstract class MemeModel: EpoxyModelWithHolder<MemeHolder2>() {

    /**
     * Must be assigned before bind runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meme: Meme

    /**
     * When this is null, bind replaces any listener left on a recycled view with none.
     */
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: MemeHolder2) {
        holder.view.setOnClickListener(clickListener)
        bindImage(holder)
        holder.bindLikes(meme)
    }

    private fun bindImage(holder: MemeHolder2) {
        // Puts the cell in its loading state first, so a reused view does not show the previous
        // meme's likes while the new bitmap loads.
        holder.hideShimmer()
        val builder =
            Glide
                .with(holder.view)
                .asBitmap()
        builder.loadMemeGridCell(
            meme,
        )
            .loadUrlWithKey(meme.imageUrl, meme.content.imageId)
            .listener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        e?.let { exception ->
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                        // Returning false lets Glide carry on with the target's normal failure
                        // handling.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        holder.showShimmer()
                        // Returning false lets Glide still deliver the bitmap into memeImageView.
                        return false
                    }
                },
            )
            .into(holder.memeImageView)
    }
}
