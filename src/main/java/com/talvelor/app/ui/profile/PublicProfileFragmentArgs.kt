/*
 * Typed navigation argument for the public profile screen, carrying only the profile id under
 * "profile_id" in a Bundle and restoring it in fromBundle.
 */
package com.talvelor.app.ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class PublicProfileFragmentArgs(
  val profileId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("profile_id", this.profileId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PublicProfileFragmentArgs {
      bundle.classLoader = PublicProfileFragmentArgs::class.java.classLoader
      val __profileId : String?
      if(bundle.containsKey("profile_id")) {
        __profileId = bundle.getString("profile_id")
        // A key that is present but holds null is rejected just like a missing key, so the
        // returned id is never null.
        if(__profileId == null) {
          throw IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile_id\" is missing and does not have an android:defaultValue")
      }
      return PublicProfileFragmentArgs(__profileId)
    }
  }
}
