/*
 * Engagement counters for a meme, all zero by default. The nested converter stores them in Room as
 * one JSON string.
 */
package app.profile

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class MemeStats(
    @SerializedName("dislikes") val dislikes: Int = 0,
    @SerializedName("likes") val likes: Int = 0,
    @SerializedName("saves") val saves: Int = 0,
    @SerializedName("shares") val shares: Int = 0,
    @SerializedName("views") val views: Int = 0
){
    /**
     * toJson4 accepts a null MemeStats. fromJson rebuilds the object from the stored text.
     */
    class MemeStatsConverter {
        @TypeConverter
        fun toJson4(value: MemeStats?) = Gson().toJson(value)

        @TypeConverter
        fun fromJson(value: String) = Gson().fromJson(value, MemeStats::class.java)
    }
}
