/*
 * Profile record read through Gson field names. Its identity is the id alone, so equals and
 * hashCode ignore every other field even though it is a data class. It can also render its groups
 * as one string and shrink to a PublicProfile.
 */
package app.profile

import com.google.gson.annotations.SerializedName
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.domain.entity.UserRole

data class UserProfile(
    @SerializedName("id") val id: String,
    @SerializedName("userRole") val userRole: UserRole?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("likesCount") val likesCount: Int,
    @SerializedName("memesCount") val memesCount: Int,
    @SerializedName("experience") val experience: Int,
    @SerializedName("supportedFeedLanguages") val supportedFeedLanguages: List<Language>,
    @SerializedName("feedLanguages") val feedLanguages: List<Language>,
    @SerializedName("userGroups") val userGroups: List<UserGroup>?
) {

    fun joinUserGroups(): String =
        userGroups?.asSequence()?.map { "${it.id}:${it.name}" }?.joinToString(";").orEmpty()

    fun toSummary(): PublicProfile =
        PublicProfile(
            id = id,
            nickname = nickname,
            avatarUrl = avatarUrl,
            likesCount = likesCount,
            memesCount = memesCount
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as UserProfile
        return id == that.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
