package app.upload

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore

/**
 * Reads the device's pictures from MediaStore, newest first.
 */
object DevicePictureLoader {

    /** Null when MediaStore gives no cursor. Runs a blocking query, so call it off the main thread. */
    fun loadPictures(context: Context): List<PhotoItem>? {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(
            collection,
            arrayOf(MediaStore.Images.Media._ID),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        ) ?: return null
        return cursor.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val pictures = ArrayList<PhotoItem>(it.count)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                pictures.add(PhotoItem(id, ContentUris.withAppendedId(collection, id)))
            }
            pictures
        }
    }
}
