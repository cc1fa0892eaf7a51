/*
 * Builds one Epoxy model per photo item, keyed by the photo id and carrying the shared click
 * callback, and marks as selected only the model whose id equals selectedId.
 */
package com.talvelor.app.ui.sendmeme.dialog

import com.airbnb.epoxy.TypedEpoxyController
import app.upload.PhotoItem

class SelectImageController(private val callback: PhotoSelectListener) :
    TypedEpoxyController<List<PhotoItem>>() {

    // id of the selected photo, -1 when nothing is selected
    var selectedId: Long = -1

    /**
     * A null list builds no models; otherwise models are added in list order, one per item, which
     * the fragment relies on when mapping an id back to a list index.
     */
    override fun buildModels(list: List<PhotoItem>?) {
        if (list == null) return
        list.forEach {
            devicePicture {
                id(it.id)
                photoItem(it)
                callback(callback)
                selected(it.id == selectedId)
            }
        }
    }
}
