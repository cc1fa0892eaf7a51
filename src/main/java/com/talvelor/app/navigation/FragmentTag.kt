/*
 * Wraps one name so it can travel in a Parcel: writeToParcel writes only the name, and the creator
 * reads it back into a new FragmentTag.
 */
package com.talvelor.app.navigation

import android.os.Parcel
import android.os.Parcelable

data class FragmentTag(val name: String) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FragmentTag> =
      FragmentTagCreator()
  }

  private class FragmentTagCreator : Parcelable.Creator<FragmentTag> {

    override fun newArray(size: Int): Array<FragmentTag?> {
      return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): FragmentTag {
      // Throws if the parcel yields a null string.
      return FragmentTag(parcel.readString()!!)
    }
  }
}
