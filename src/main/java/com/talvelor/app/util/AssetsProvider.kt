package com.talvelor.app.util

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileNotFoundException
import java.io.IOException

class AssetsProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // A null projection falls back to name and size. Any other requested column is skipped, so
        // the cursor can have fewer columns than were asked for, or none.
        val cols: Array<String> = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val values = arrayOfNulls<Any>(cols.size)
        val cur = arrayOfNulls<String>(cols.size)
        var i = 0
        for (col: String in cols) {
            if (OpenableColumns.DISPLAY_NAME == col) {
                cur[i] = OpenableColumns.DISPLAY_NAME
                // i advances only on a matched column, which keeps cur and values aligned.
                values[i++] = uri.lastPathSegment
            } else if (OpenableColumns.SIZE == col) {
                cur[i] = OpenableColumns.SIZE
                // If openFd throws, the failure is recorded and the size is reported as 0.
                var fileSize = 0L
                try {
                    val fd: AssetFileDescriptor = context!!.assets.openFd(getRelativePath(uri)!!)
                    fileSize = fd.length
                    fd.close()
                } catch (ignored: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(ignored)
                }
                values[i++] = fileSize
            }
        }
        // copyOf(i) drops the unused trailing slots, so the single row matches the column count.
        val matrixCursor = MatrixCursor(cur.copyOf(i), 1)
        matrixCursor.addRow(values.copyOf(i))
        return matrixCursor
    }

    override fun getType(uri: Uri): String? {
        val path = uri.lastPathSegment
        // The split is at the first dot, so "photo.tar.gz" yields "tar.gz". A path with no dot, or
        // an extension MimeTypeMap does not recognize, falls back to image/jpeg.
        val i = path?.indexOf('.') ?: -1
        if (i >= 0) {
            val fileExtension = path!!.substring(i + 1)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            if (mimeType != null) {
                return mimeType
            }
        }
        return "image/jpeg"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val assets = context!!.assets
        // A URI without a usable path raises FileNotFoundException. If the asset cannot be opened,
        // the failure is recorded and null is returned.
        val relativePath = getRelativePath(uri) ?: throw FileNotFoundException()
        var fd: AssetFileDescriptor? = null
        try {
            fd = assets.openFd(relativePath)
        } catch (ignored: IOException) {
            FirebaseCrashlytics.getInstance().recordException(ignored)
        }
        return fd
    }

    private fun getRelativePath(uri: Uri): String? {
        val relativePath = uri.path
        // Example: "/img/a.png" becomes "img/a.png", the relative form passed to
        // AssetManager.openFd.
        if (relativePath!![0] == '/') {
            return relativePath.substring(1)
        }
        return relativePath
    }

    companion object {
        fun toContentUri(authority: String, file: String): Uri {
            if (file.startsWith("file:///android_asset/")) {
                val relativePath = file.substring("file:///android_asset/".length)

                return Uri.parse("content://$authority/$relativePath")
            }
            throw IllegalArgumentException("Unsupported file $file")
        }
    }
}
