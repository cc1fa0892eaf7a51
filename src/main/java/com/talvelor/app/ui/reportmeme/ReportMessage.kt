/*
 * Report payload serialized with Gson, where each property maps to the JSON key named in its
 * SerializedName. Only memeId and reason are required; legalEntity and the contact fields default
 * to null.
 */
package com.talvelor.app.ui.reportmeme

import com.google.gson.annotations.SerializedName

data class ReportMessage(
    @SerializedName("memeId") val memeId: String,
    @SerializedName("reason") val reason: ReportReason2,
    @SerializedName("legalEntity") val legalEntity: ReportReason? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null
)
