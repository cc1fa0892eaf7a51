/*
 * Parcelable language entry pairing a display name with a tag, read by Gson.
 */
package com.talvelor.app.domain.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(@SerializedName("displayName") val displayName: String, @SerializedName("tag") val tag: String) : Parcelable
