/*
 * Navigation arguments holding one required memeId, stored in a Bundle under the "meme_id" key.
 */
package com.talvelor.app.ui.support.rejection_appeal

import android.os.Bundle
import androidx.navigation.NavArgs

data class RejectionAppealFragmentArgs(
  val memeId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // toBundle and fromBundle use the same key, so a round trip gives back an equal instance.
    result.putString("meme_id", this.memeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RejectionAppealFragmentArgs {
      bundle.classLoader = RejectionAppealFragmentArgs::class.java.classLoader
      val __memeId : String?
      if (bundle.containsKey("meme_id")) {
        __memeId = bundle.getString("meme_id")
        if (__memeId == null) {
          throw IllegalArgumentException("Argument \"meme_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"meme_id\" is missing and does not have an android:defaultValue")
      }
      return RejectionAppealFragmentArgs(__memeId)
    }
  }
}
