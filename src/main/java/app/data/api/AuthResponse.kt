package app.data.api

import app.profile.UserProfile
import com.google.gson.annotations.SerializedName

/** The answer to a login, sign-in or sign-up: the session's tokens and the user's profile. */
data class AuthResponse(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("user") val user: UserProfile,
)
