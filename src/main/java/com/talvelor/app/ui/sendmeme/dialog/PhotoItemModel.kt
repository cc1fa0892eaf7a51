/*
 * Epoxy model that, on bind, copies one photo, its listener and its selected flag into a
 * PhotoItemHolder. It then loads the photo source into the image view with Glide.
 */
package com.talvelor.app.ui.sendmeme.dialog

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import app.flowbinding.setVisible
import app.upload.PhotoItem

abstract class PhotoItemModel : EpoxyModelWithHolder<PhotoItemHolder>() {

    /**
     * Must be assigned before bind; reading a lateinit property that was never set throws.
     */
    lateinit var photoItem: PhotoItem

    lateinit var callback: PhotoSelectListener

    @get:JvmName("isSelected")
    var selected: Boolean = false

    override fun bind(holder: PhotoItemHolder) {
        holder.photoItem = photoItem
        holder.callback = callback
        // Shows the selection overlay only when this model is selected.
        holder.selector.setVisible(selected)
        Glide.with(holder.devicePicture)
            .load(photoItem.source)
            .into(holder.devicePicture)
    }
}
