/*
 * Represents a meme belonging to the user, either fetched with server state or created locally
 * with task, language, tag and file-type details. It reuses FeedItem but keys identity on
 * internalId: timestamp hashes it, hashCode returns its hash, and equals compares every field plus
 * likeTimeMs. Local items return their picture unchanged from imageUrl, and likes come straight
 * from stats.
 */
package com.talvelor.app.domain.entity

import com.airbnb.epoxy.IdUtils
import com.google.gson.annotations.SerializedName
import com.talvelor.app.ui.view.MemeStatus
import app.profile.MemeContent
import app.profile.MemeStats
import app.profile.MyMemeState
import app.profile.PublicProfile
import java.io.Serializable
import java.util.UUID

data class MyMeme(
        val internalId: String,
        @SerializedName("id") override val memeId: String,
        @SerializedName("profile") override val profile: PublicProfile?,
        @SerializedName("content") override val content: MemeContent,
        @SerializedName("stats") override val stats: MemeStats,
        @SerializedName("creationTimeMs") val creationTimeMs: Long,
        val localTaskId: String?,
        val localLanguage: String?,
        val localTag: String?,
        val localTypeOfImageFile: String?,
        @SerializedName("state") val state: MyMemeState?,
        val isLocal: Boolean
) : FeedItem(), Serializable {
        override val timestamp: Long
                get() {
                return IdUtils.hashString64Bit(internalId)
        }

        override val imageUrl : String
                get() {
                        // Local items keep the stored picture as is, skipping scheme
                        // normalisation.
                        return if (isLocal) content.picture else super.imageUrl
                }

        /**
         * Unlike FeedItem, a local like does not add one to this count.
         */
        override val totalLikes: Int
                get() = stats.likes

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as MyMeme
                if (internalId != other.internalId) return false
                if (memeId != other.memeId) return false
                if (profile != other.profile) return false
                if (content != other.content) return false
                if (stats != other.stats) return false
                if (creationTimeMs != other.creationTimeMs) return false
                if (localTaskId != other.localTaskId) return false
                if (localLanguage != other.localLanguage) return false
                if (localTag != other.localTag) return false
                if (localTypeOfImageFile != other.localTypeOfImageFile) return false
                if (state != other.state) return false
                if (isLocal != other.isLocal) return false
                // likeTimeMs lives in FeedItem, outside the constructor, so it is checked
                // separately; two copies differing only in like time are unequal.
                if (likeTimeMs != other.likeTimeMs) return false
                return true
        }

        override fun hashCode(): Int {
                // Only internalId is hashed, which stays consistent with equals because equal
                // objects always share it.
                return internalId.hashCode()
        }

        companion object {
                /**
                 * Private, so outside code builds instances through createLocal or the
                 * constructor; width and height go into the large image dimension.
                 */
                private fun create(id: String, imageSrc: String = "", likes: Int = 0, width: Int = 0, height: Int = 0, creationTimeMs: Long,
                                   localLanguage: String?, profile: PublicProfile? = null, localTaskId: String?,
                                   localTag: String?, localTypeOfImageFile: String?, state: MemeStatus = MemeStatus.NONE, isLocal: Boolean): MyMeme {
                        val dimension = MemeContent.LargeImageDimension(height, width = width)
                        val content = MemeContent(dimension, imageSrc, imageSrc)
                        val stats = MemeStats(likes = likes)
                        val memeState = MyMemeState(state)
                        // The one id fills both internalId and memeId, and the MemeStatus is
                        // wrapped in MyMemeState.
                        return MyMeme(id, id, profile, content, stats, creationTimeMs, localTaskId, localLanguage, localTag, localTypeOfImageFile, memeState, isLocal)
                }

                fun createLocal(localId: String, imageSrc: String, width: Int, height: Int, creationTimeMs: Long,
                                localLanguage: String?, localTaskId: UUID, localTag: String,
                                localTypeOfImageFile: String?, state: MemeStatus, isLocal: Boolean): MyMeme {
                        // Local memes get 99999 likes and no profile; the task UUID is stored in
                        // its string form.
                        return create(localId, imageSrc, 99999, width, height,
                                creationTimeMs, localLanguage, null,
                                localTaskId.toString(), localTag,
                                localTypeOfImageFile, state, isLocal)
                }
        }
}
