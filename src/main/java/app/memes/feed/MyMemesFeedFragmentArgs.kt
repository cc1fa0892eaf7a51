/*
 * Carries the feed screen's navigation arguments, a Serializable key and a toolbar title string
 * resource, to and from a Bundle. toBundle writes them under "view_model_contract_key" and
 * "toolbar_title", and fromBundle reads the same keys back, so both methods must agree on those
 * names.
 */
package app.memes.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.navigation.NavArgs
import java.io.Serializable

data class MyMemesFeedFragmentArgs(
    val viewModelContractKey: Serializable,

    @param:StringRes
    @field:StringRes
    val toolbarTitle: Int
) : NavArgs {

    /**
     * The key is stored with putSerializable, because Serializable is not a subtype of Parcelable
     * and so the first check fails.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
            result.putParcelable("view_model_contract_key", this.viewModelContractKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
            result.putSerializable("view_model_contract_key", this.viewModelContractKey)
        } else {
            throw UnsupportedOperationException(Serializable::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("toolbar_title", this.toolbarTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyMemesFeedFragmentArgs {
            // The class loader is set before reading so the Bundle can resolve the app's own
            // Serializable key class when it unparcels the value.
            bundle.classLoader = MyMemesFeedFragmentArgs::class.java.classLoader
            val __viewModelContractKey : Serializable?
            if (bundle.containsKey("view_model_contract_key")) {
                if (Parcelable::class.java.isAssignableFrom(Serializable::class.java) || 
                    Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
                    __viewModelContractKey = bundle.get("view_model_contract_key") as Serializable?
                } else {
                    throw UnsupportedOperationException(Serializable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key, so
                // the resulting args never hold a null key.
                if (__viewModelContractKey == null) {
                    throw IllegalArgumentException("Argument \"view_model_contract_key\" is marked as" +
                             " non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"view_model_contract_key\" is missing" +
                         " and does not have an android:defaultValue")
            }
            val __toolbarTitle : Int
            // getInt returns 0 for a missing key, so presence is checked first to fail with an
            // error instead of passing 0 as the title.
            if (bundle.containsKey("toolbar_title")) {
                __toolbarTitle = bundle.getInt("toolbar_title")
            } else {
                throw IllegalArgumentException("Required argument \"toolbar_title\" is missing and" +
                         " does not have an android:defaultValue")
            }
            return MyMemesFeedFragmentArgs(__viewModelContractKey, __toolbarTitle)
        }
    }
}
