/*
 * Typed navigation arguments for the public memes feed screen, moving a serializable view model
 * contract key and a profile id to and from a Bundle. toBundle writes both under fixed keys, and
 * fromBundle reads the same keys back, rejecting a missing or null value with
 * IllegalArgumentException.
 */
package com.talvelor.app.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class PublicMemesFeedFragmentArgs(
  val viewModelContractKey: Serializable,
  val profileId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Serializable does not extend Parcelable, so this test is false and the next branch stores
    // the key with putSerializable.
    if(Parcelable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.putParcelable("view_model_contract_key", this.viewModelContractKey as Parcelable)
    } else if(Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
      result.putSerializable("view_model_contract_key", this.viewModelContractKey)
    } else {
      throw UnsupportedOperationException(Serializable::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("profile_id", this.profileId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PublicMemesFeedFragmentArgs {
      // Setting the classloader lets the stored key's concrete class be resolved when the value is
      // read back.
      bundle.classLoader = PublicMemesFeedFragmentArgs::class.java.classLoader
      val __viewModelContractKey : java.io.Serializable?
      if(bundle.containsKey("view_model_contract_key")) {
        // The second test is always true, so the value is read and cast. A stored value of another
        // type fails the cast with ClassCastException.
        if(Parcelable::class.java.isAssignableFrom(Serializable::class.java) ||
            Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
          __viewModelContractKey = bundle.get("view_model_contract_key") as java.io.Serializable?
        } else {
          throw UnsupportedOperationException(Serializable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(__viewModelContractKey == null) {
          throw IllegalArgumentException("Argument \"view_model_contract_key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"view_model_contract_key\" is missing and does not have an android:defaultValue")
      }
      val __profileId : String?
      if(bundle.containsKey("profile_id")) {
        __profileId = bundle.getString("profile_id")
        if(__profileId == null) {
          throw IllegalArgumentException("Argument \"profile_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profile_id\" is missing and does not have an android:defaultValue")
      }
      // A bundle made by toBundle always passes both checks, because both properties are non-null.
      return PublicMemesFeedFragmentArgs(__viewModelContractKey, __profileId)
    }
  }
}
