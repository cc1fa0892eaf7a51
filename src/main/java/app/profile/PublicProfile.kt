/*
 * Public profile summary as sent by the server: id, optional nickname and avatar, like and meme
 * counts.
 */
package app.profile

import com.google.gson.annotations.SerializedName

/**
 * Only nickname and avatarUrl are nullable, so either may be absent.
 */
data class PublicProfile(
    @SerializedName("id") val id: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("likesCount") val likesCount: Int,
    @SerializedName("memesCount") val memesCount: Int,
)
