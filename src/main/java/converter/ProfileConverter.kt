package converter

import androidx.room.TypeConverter
import app.profile.PublicProfile
import com.google.gson.Gson

/**
 * Room keeps the nullable profile as a JSON text column; null stays SQL NULL.
 */
class ProfileConverter {
    @TypeConverter
    fun toJson(value: PublicProfile?): String? = value?.let { Gson().toJson(it) }

    @TypeConverter
    fun fromJson(value: String?): PublicProfile? = value?.let { Gson().fromJson(it, PublicProfile::class.java) }
}
