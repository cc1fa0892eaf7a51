/*
 * Base fragment that reports a screen-entered event to the injected tracker on each resume, and
 * offers a Play Services check that shows the resolution dialog when the error is one the user can
 * fix and returns false on any failure.
 */
package com.talvelor.app.ui.base

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.ScreenSource
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

abstract class AnalyticsFragment : Fragment() {
  @Inject protected lateinit var analytics: AnalyticsTracker

  open val screen: ScreenSource = ScreenSource.UNDEFINED

  fun checkPlayServices(): Boolean {
    val gaa = GoogleApiAvailability.getInstance()
    val errorCode = gaa.isGooglePlayServicesAvailable(requireContext())
    if (errorCode != ConnectionResult.SUCCESS) {
      if (gaa.isUserResolvableError(errorCode)) {
        gaa.getErrorDialog(this, errorCode, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)?.show()
      }
      return false
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // UNDEFINED is the default, so subclasses that do not override screen send no event.
    if (screen != ScreenSource.UNDEFINED) {
      analytics.onScreenEntered(screen)
    }
  }
}
