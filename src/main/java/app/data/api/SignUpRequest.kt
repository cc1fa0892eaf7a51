package app.data.api

import com.google.gson.annotations.SerializedName

/**
 * [authToken] is the access token of the device's current (anonymous) session.
 */
data class SignUpRequest(
    @SerializedName("nickname") val nickname: String,
    @SerializedName("authToken") val authToken: String?,
)
