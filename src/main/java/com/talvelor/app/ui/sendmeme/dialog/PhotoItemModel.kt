package com.talvelor.app.ui.sendmeme.dialog

import com.airbnb.epoxy.t_2
import com.bumptech.glide.Glide
import app.flowbinding.setVisible
import app.upload.PhotoItem

/**
 * photoItem and callback are lateinit, so binding before they are set throws.
 */
abstract class PhotoItemModel : t_2<PhotoItemHolder>() {

    lateinit var photoItem: PhotoItem

    lateinit var callback: PhotoSelectListener

    var selected: Boolean = false

    override fun H(holder: PhotoItemHolder) {
        holder.photoItem = photoItem
        holder.callback = callback
        // The selector overlay shows only on the selected photo.
        holder.selector.setVisible(selected)
        Glide.with(holder.devicePicture)
            .t(photoItem.source)
            .O0(holder.devicePicture)
    }
}
