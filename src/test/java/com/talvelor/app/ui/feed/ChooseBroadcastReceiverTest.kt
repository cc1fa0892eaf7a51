package com.talvelor.app.ui.feed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.di2.Providers
import app.injection.ReceiverInjector
import app.injection.ReceiverSetters
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ChooseBroadcastReceiverTest.ReceiverApp::class)
class ChooseBroadcastReceiverTest {
    /** An application whose component fills the receiver through ReceiverSetters, as AppComponent does. */
    class ReceiverApp : Application(), GeneratedComponentManager<ReceiverInjector> {
        val abTest by lazy { Providers.instance.createAbTestManager(this) }
        val prefs by lazy { Providers.instance.createPreferences(this, abTest) }
        private val tracker by lazy {
            Providers.instance.createAnalyticsRepository(prefs, abTest, Providers.instance.createAnalytics(this))
        }

        override fun generatedComponent() = ReceiverInjector {
            ReceiverSetters.setPageCache(it, tracker)
            ReceiverSetters.setFeedService(it, prefs)
        }
    }

    @Test
    fun aChosenShareTargetIsCountedAndReported() {
        val app = RuntimeEnvironment.getApplication() as ReceiverApp
        val intent = Intent()
            .putExtra("memeId", "meme-1")
            .putExtra("source", "FEED")
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("chat.app", "chat.app.Share"))

        ChooseBroadcastReceiver().onReceive(app, intent)
        ChooseBroadcastReceiver().onReceive(app, intent)

        assertEquals(2, app.prefs.memeSharesCount.get())
        val shared = FirebaseAnalytics.getInstance(app).records.last { it.name == "meme_shared" }.params
        assertEquals("meme-1", shared.getString("meme_id"))
        assertEquals("chat.app", shared.getString("destination"))
        assertEquals("feed", shared.getString("source"))
    }
}
