package app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Request bodies of MemesApi.
 */
data class ExperienceRequest(@SerializedName("experience") val experience: Int)

data class UserReportRequest(@SerializedName("accusedId") val accusedId: String)

/**
 * A partial update: only the fields given are sent (Gson leaves out nulls).
 */
data class UserUpdateRequest(
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("feedLanguages") val feedLanguages: List<String>? = null
)

/**
 * One meme event; the action travels by its name.
 */
data class MemeActionRequest(
    @SerializedName("memeId") val memeId: String,
    @SerializedName("action") val action: MemeAction,
    @SerializedName("sessionId") val sessionId: String?,
    @SerializedName("screenSource") val screenSource: String
)

enum class MemeAction {
    LIKE, UNLIKE, SHARE, SAVE, VIEW
}
