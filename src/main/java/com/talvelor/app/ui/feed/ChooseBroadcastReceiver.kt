/*
 * Handles the broadcast sent after a share target is chosen. It adds one to the stored share count
 * and reports the meme ID, chosen package and source screen to analytics.
 */
package com.talvelor.app.ui.feed

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.ScreenSource
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.injection.InjectingReceiver
import javax.inject.Inject
import app.data.source.AppPreferences

class ChooseBroadcastReceiver : InjectingReceiver() {

  @Inject
  lateinit var analytics: AnalyticsTracker

  @Inject
  lateinit var preferencesManager: AppPreferences

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)

    val extras = intent.extras
    // Missing or empty extras skip both the count and the event.
    if (extras?.isEmpty == false) {
      val targetComponent = extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName?
      val sharedPackage = targetComponent?.packageName

      // memeId and source must both be present, and source must name a ScreenSource constant;
      // otherwise !! or valueOf throws.
      val memeId = extras.getString("memeId")!!
      val source = extras.getString("source")!!
      val screenSource = ScreenSource.valueOf(source)

      preferencesManager.memeSharesCount.set(preferencesManager.memeSharesCount.get() + 1)

      analytics.onMemeShared(memeId, sharedPackage, screenSource)
    }
  }
}
