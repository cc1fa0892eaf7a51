package app.data.api

import com.google.gson.annotations.SerializedName

/**
 * [token] is the sign-in provider's token; [remember] restores an account scheduled for deletion.
 */
data class SignInRequest(
    @SerializedName("token") val token: String,
    @SerializedName("remember") val remember: Boolean,
)
