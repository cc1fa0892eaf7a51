/*
 * Sets up AssetsProvider through Robolectric and asks it for an asset that does not exist, through
 * both openAssetFile and query. Crashlytics' recorded exceptions are counted before and after.
 * Neither call is expected to throw: openAssetFile returns null, and query still returns a row
 * with the file name and a size of zero.
 */
package com.talvelor.app.util

import android.provider.OpenableColumns
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetsProviderCrashReportTest {

    @Test
    fun missingAssetIsReportedToCrashlyticsNotThrown() {
        val provider = Robolectric.setupContentProvider(AssetsProvider::class.java)
        // The file name, none.png, comes back as column 0 of the query.
        val uri = AssetsProvider.toContentUri("fun.tickle.app.assets", "file:///android_asset/memes/none.png")
        val before = FirebaseCrashlytics.getInstance().recordedExceptions.size

        assertNull(provider.openAssetFile(uri, "r"))
        val cursor = provider.query(uri, null, null, null, null)!!
        cursor.moveToFirst()
        assertEquals("none.png", cursor.getString(0))
        assertEquals(0L, cursor.getLong(1))
        // The count rises by two, which matches the two calls made on the missing asset.
        assertEquals(before + 2, FirebaseCrashlytics.getInstance().recordedExceptions.size)
        // A projection with a column the provider does not fill gives only the filled ones, so a look-up of the other finds none.
        val named = provider.query(uri, arrayOf("_data", OpenableColumns.DISPLAY_NAME), null, null, null)!!
        assertEquals(-1, named.getColumnIndex("_data"))
        assertEquals(0, named.getColumnIndex(OpenableColumns.DISPLAY_NAME))
    }
}
