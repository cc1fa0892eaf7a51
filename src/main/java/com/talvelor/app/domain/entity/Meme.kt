/*
 * Feed meme parsed from JSON or built in code through MemeFactory; a preview id switches imageUrl
 * to the raw picture.
 */
package com.talvelor.app.domain.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.profile.MemeContent
import app.profile.MemeStats
import app.profile.PublicProfile
import org.json.JSONException
import org.json.JSONObject

data class Meme (

    @SerializedName("id") override val memeId : String,
    @SerializedName("profile") override val profile : PublicProfile?,
    @SerializedName("content") override val content : MemeContent,
    @SerializedName("stats") override val stats : MemeStats) : FeedItem() {

    override val imageUrl: String
        get() {
            return if (isPreviewMeme) content.picture else super.imageUrl
        }

    private val isPreviewMeme: Boolean
        get() = memeId == "preview_meme"

    companion object MemeFactory {

        fun create(id: String, imageSrc: String, likes: Int, width: Int, height: Int, profile: PublicProfile?): Meme {
            val dimension = MemeContent.LargeImageDimension(height, width = width)
            // The same source fills both picture arguments of MemeContent.
            val content = MemeContent(dimension, imageSrc, imageSrc)
            val stats = MemeStats(likes = likes)
            return Meme(id, profile, content, stats)
        }

        fun createPreview(imageSrc: String, width: Int, height: Int, profile: PublicProfile?): Meme {
            // The fixed id makes isPreviewMeme true, so imageUrl skips scheme normalisation; likes
            // are set to 99999.
            return create("preview_meme", imageSrc, 99999, width, height, profile)
        }

        @Throws(JSONException::class)
        fun fromJson(data: JSONObject): Meme {
            // copy() rebuilds the object through the constructor, so FeedItem state such as
            // likeTimeMs returns to its initial value instead of keeping any value parsed from
            // JSON.
            return Gson().fromJson(data.toString(), Meme::class.java).copy()
        }

    }
}
