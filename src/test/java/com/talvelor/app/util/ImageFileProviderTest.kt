/*
 * Checks the FileProvider setup for the fun.tickle.app.files authority. A file in the cache's
 * memes folder maps to a content uri with a cache segment, while a file outside every configured
 * root is refused with IllegalArgumentException.
 */
package com.talvelor.app.util

import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFileProviderTest {
    @Test
    fun sharedMemeFilesGetContentUrisAndOutsideFilesAreRefused() {
        val context = RuntimeEnvironment.getApplication()
        val meme = File(context.cacheDir, "memes/42.jpg")
        assertEquals("content://fun.tickle.app.files/cache/memes/42.jpg",
            FileProvider.getUriForFile(context, "fun.tickle.app.files", meme).toString())
        // runCatching turns the throw into a value, so its class can be compared exactly rather
        // than as a subtype.
        val refused = runCatching {
            FileProvider.getUriForFile(context, "fun.tickle.app.files", File("/etc/hosts"))
        }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, refused?.javaClass)
    }
}
