/*
 * Wraps a progress callback as an (Int) -> Unit; each invocation forwards the value to the
 * callback unchanged.
 */
package app.data.source

internal class UploadProgressListener(private val onProgress: (progress: Int) -> Unit) : (Int) -> Unit {
    fun reportProgress(progress: Int) {
        onProgress(progress)
    }

    override fun invoke(p1: Int) {
        this.reportProgress(p1)
    }
}
