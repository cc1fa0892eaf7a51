/*
 * Callback through which a photo cell reports the PhotoItem that was tapped.
 */
package com.talvelor.app.ui.sendmeme.dialog

import app.upload.PhotoItem

interface PhotoSelectListener {
    fun onPhotoSelected(photoItem: PhotoItem)
}
