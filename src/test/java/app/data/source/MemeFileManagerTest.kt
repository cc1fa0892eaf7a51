/*
 * Shares a meme whose image lies under the app's asset path. It checks that the chooser wraps a
 * send intent whose stream is the asset's content URI, and that the share counter in
 * AppPreferences rose by one. The manager is assembled by hand from AbTestManager, AppPreferences
 * and AnalyticsTracker.
 */
package app.data.source

import android.content.Intent
import android.net.Uri
import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.util.AssetsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemeFileManagerTest {
    @Test
    fun sharingAnAssetMemeOffersItsContentUriAndCountsTheShare() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val abTest = AbTestManager(context)
        val prefs = AppPreferences(context, abTest)
        val manager = MemeFileManager(AnalyticsTracker(prefs, abTest, FirebaseAnalytics.getInstance(context)), prefs)
        val meme = Meme.create("m1", "file:///android_asset/memes/m1.png", 0, 64, 48, null)
        val shares = prefs.memeSharesCount.get()

        // The runBlocking scope is passed as the coroutine scope; the callback is left empty, and
        // the nullable result is required to be non-null.
        val chooser = manager.createShareMemeIntent(this, context, meme, AnalyticsTracker.ScreenSource.FEED) {}!!
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(AssetsProvider.toContentUri("fun.tickle.app.assets", meme.imageUrl), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(shares + 1, prefs.memeSharesCount.get())
    }
}
