/*
 * Holds the views of one photo cell. A tap anywhere on the cell passes the PhotoItem that
 * PhotoItemModel.bind last set to the current callback.
 */
package com.talvelor.app.ui.sendmeme.dialog

import android.view.View
import android.widget.ImageView
import app.upload.BaseEpoxyHolder
import app.upload.PhotoItem
import `fun`.tickle.app.R

class PhotoItemHolder : BaseEpoxyHolder() {

    val devicePicture: ImageView by bind(R.id.devicePicture)

    val selector: View by bind(R.id.selector)

    var photoItem: PhotoItem? = null

    var callback: PhotoSelectListener? = null

    override fun initView(itemView: View) {
        super.initView(itemView)
        itemView.setOnClickListener {
            // Taps that come before bind has set an item are ignored.
            val item = photoItem ?: return@setOnClickListener
            callback?.onPhotoSelected(item)
        }
    }
}
