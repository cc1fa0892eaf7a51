/*
 * Behaves like FileProvider, but reports image/jpeg whenever the base class returns no type or
 * only the generic application/octet-stream.
 */
package com.talvelor.app.util

import android.net.Uri
import androidx.core.content.FileProvider

class ImageFileProvider : FileProvider() {

    override fun getType(uri: Uri): String {
        val mimeType = super.getType(uri)
        return if (mimeType != OCTET_STREAM && mimeType != null) mimeType else "image/jpeg"
    }

    companion object {
        private const val OCTET_STREAM = "application/octet-stream"
    }
}
