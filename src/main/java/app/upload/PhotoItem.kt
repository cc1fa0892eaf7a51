package app.upload

import android.net.Uri

/**
 * One picture of the device's gallery: its MediaStore id and content uri.
 */
data class PhotoItem(val id: Long, val uri: Uri) {
    /** What Glide loads for the thumbnail. */
    val source: Uri
        get() = uri
}
