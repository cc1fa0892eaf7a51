package app.profile

import com.google.gson.annotations.SerializedName

/**
 * A group the user belongs to, as listed in the profile JSON.
 */
data class UserGroup(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
