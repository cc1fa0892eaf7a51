/*
 * Carries the meme id as a navigation argument: toBundle writes it under the "meme_id" key, and
 * fromBundle reads it back, rejecting a bundle where that key is absent or holds null.
 */
package com.talvelor.app.ui.reportmeme

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportMemeFragmentArgs(
    val memeId: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().also { bundle ->
        bundle.putString("meme_id", this.memeId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportMemeFragmentArgs {
            bundle.classLoader = ReportMemeFragmentArgs::class.java.classLoader
            // The key is checked before getString so that a missing key and an explicit null value
            // fail with different messages.
            require(bundle.containsKey("meme_id")) { "Required argument \"meme_id\" is missing and does not have an android:defaultValue" }
            val memeId : String?  = bundle.getString("meme_id")
            if (memeId == null) {
                throw IllegalArgumentException("Argument \"meme_id\" is marked as non-null but was passed a null value.")
            }
            return ReportMemeFragmentArgs(
                memeId = memeId
            )
        }
    }
}
