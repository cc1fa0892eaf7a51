/*
 * Meme picture data and its large image size. An inner converter lets Room store the whole object
 * as one Gson JSON text column.
 */
package app.profile

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default. When built in Kotlin without imageId, it takes the picture value, so
 * MemeContent(picture = "p") has imageId "p".
 */
data class MemeContent(
    @SerializedName("largeImageDimension") val largeImageDimension: LargeImageDimension = LargeImageDimension(),
    @SerializedName("picture") val picture: String = "",
    @SerializedName("imageId") val imageId: String = picture
) {
    data class LargeImageDimension(
        @SerializedName("height") val height: Int = 0,
        @SerializedName("size") val size: Int = 0,
        @SerializedName("width") val width: Int = 0
    )

    /**
     * Room uses this pair to turn MemeContent into JSON and back, building a new Gson instance on
     * each call.
     */
    class MemeContentConverter {
        @TypeConverter
        fun toJson2(value: MemeContent) = Gson().toJson(value)

        @TypeConverter
        fun fromJson2(value: String) = Gson().fromJson(value, MemeContent::class.java)
    }
}
