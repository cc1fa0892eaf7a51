/*
 * Holds the two navigation arguments for the liked-memes screen and converts them to and from a
 * Bundle under fixed keys. toBundle writes the Serializable key and the toolbar title Int.
 * fromBundle reads both back and requires both to be present. Both type checks compare
 * Serializable with itself, so the Serializable branch is the one taken in each direction.
 */
package app.memes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class LikedFeedFragmentArgs(
    val viewModelContractKey: Serializable,
    val toolbarTitle: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
            __result.putParcelable("view_model_contract_key", viewModelContractKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
            __result.putSerializable("view_model_contract_key", viewModelContractKey)
        } else {
            throw UnsupportedOperationException(Serializable::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        __result.putInt("toolbar_title", this.toolbarTitle)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LikedFeedFragmentArgs {
            // Uses this class's loader so that app classes stored as the Serializable value can be
            // resolved when the value is read back.
            bundle.classLoader = LikedFeedFragmentArgs::class.java.classLoader
            val __viewModelContractKey : Serializable?
            if (bundle.containsKey("view_model_contract_key")) {
                if (Parcelable::class.java.isAssignableFrom(Serializable::class.java) ||
                        Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
                    // get returns null both for a missing key and for a key stored with null; the
                    // missing case is handled in the outer else, so null here means an explicit
                    // null and is rejected.
                    __viewModelContractKey = bundle.get("view_model_contract_key") as Serializable?
                    if (__viewModelContractKey == null) {
                        throw IllegalArgumentException("Argument \"view_model_contract_key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Serializable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"view_model_contract_key\" is missing and does not have an android:defaultValue")
            }
            val __toolbarTitle : Int
            // The title has no default, so a Bundle without it throws rather than yielding 0.
            if (bundle.containsKey("toolbar_title")) {
                __toolbarTitle = bundle.getInt("toolbar_title")
            } else {
                throw IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue")
            }
            return LikedFeedFragmentArgs(__viewModelContractKey, __toolbarTitle)
        }
    }
}
