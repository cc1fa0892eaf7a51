/*
 * Base model for feed entries: subclasses supply content, stats and ids, while like state lives
 * locally in likeTimeMs. Derived getters turn these into counts, a normalised image URL and a
 * short like label.
 */
package com.talvelor.app.domain.entity

import com.airbnb.epoxy.IdUtils
import com.google.gson.annotations.SerializedName
import app.profile.MemeContent
import app.profile.MemeStats
import app.profile.PublicProfile

abstract class FeedItem () {
    @SerializedName("likeTimeMs") var likeTimeMs: Long = 0
    abstract val stats : MemeStats
    abstract val memeId : String
    /**
     * Marked transient, so neither Java serialization nor Gson carries it.
     */
    @Transient private var seen: Boolean = false
    abstract val content : MemeContent

    val viewCount: Int
        get() {
        return content.largeImageDimension.height
    }

    val repostCount: Int get() { return content.largeImageDimension.width }

    /**
     * Adds one to the stored likes while the item is liked locally; for example, 41 stored likes
     * plus a like shows 42.
     */
    open val totalLikes: Int
        get() { return stats.likes + if(isLiked) { 1 } else { 0 } }

    // Stable 64-bit id hashed from the meme id
    open val timestamp : Long get() { return IdUtils.hashString64Bit(memeId) }

    open val imageUrl : String
        get() {
            return if (content.picture.isEmpty()) "" else if (content.picture.contains("file:")) content.picture else if (!content.picture.startsWith("https://", true) && !content.picture.startsWith("http://", true)) "https://" + content.picture else content.picture
        }

    val isAdMeme: Boolean get() {
        // This is a substring match, so any id containing the marker counts.
        return memeId.contains("AD_MEME_ID")
    }

    val isAssetMeme: Boolean get() {
        return imageUrl.contains("file:///android_asset/")
    }

    val isNextDoseLoading: Boolean get() {
        return memeId == "NEXT_DOSE_LOADING_MEME_ID"
    }

    val likesLabel: String
        get() {
            var str = ""
            val likes: Int = totalLikes
            // Zero likes gives an empty label. Above 1000, integer division truncates, so 1999
            // shows 1K but exactly 1000 shows 1000.
            if (likes >= 1) {
                if (likes > 1000) {
                    val i = likes/1000
                    str = "$i" + "K"
                } else {
                    str = "$likes"
                }
            }
            return str
        }
    abstract val profile : PublicProfile?

    val isLiked: Boolean
        get() = likeTimeMs > 0

    fun markLikedNow() {
        likeTimeMs = System.currentTimeMillis()
    }

    fun markSeen() {
        if (seen) {
            return
        }
        seen = true
    }

    fun clearLikeTime() {
        likeTimeMs = 0
    }

    /**
     * True for a Meme with the same memeId; anything else falls back to reference identity.
     */
    override fun equals(other: Any?): Boolean =
            if (other is Meme && other.memeId == memeId) true else super.equals(other)
    override fun toString(): String {
        return String.format("id: %s", memeId)
    }

    companion object

}
