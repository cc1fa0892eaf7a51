/*
 * Supplies an OkHttp request body that streams a file into the sink in 2048-byte chunks and
 * reports progress after each chunk through the callback. Content length and type come straight
 * from the file and the given media type.
 */
package app.upload

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink


class ProgressRequestBody(
        private val body: MediaType?,
        private val file: File,
        private val onProgressUpdate: (Int) -> Unit
) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
       return body
    }

    override fun writeTo(sink: BufferedSink) {
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(2048)
        val fileLength = file.length()
        // use closes the stream whether the copy finishes or throws.
        fileInputStream.use {
            try {
                var read: Int = -1
                var total = 0L
                while (it.read(buffer).also { read = it } != -1) {

                    // Example: a 5000-byte file reports 40, 81 and then 100 after chunks of 2048,
                    // 2048 and 904 bytes.
                    total += read
                    sink.write(buffer, 0, read)
                    // progress in percent of the file length
                    onProgressUpdate((total.toDouble() / fileLength * 100).toInt())
                }

            } catch (ex: Exception) {
                // The exception is rethrown after its trace is printed, so the upload still fails.
                ex.printStackTrace()
                throw ex
            }
        }
    }
}
