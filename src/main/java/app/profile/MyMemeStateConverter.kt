/*
 * Room type converter that stores MyMemeState as a Gson JSON string and parses it back.
 */
package app.profile

import androidx.room.TypeConverter
import com.google.gson.Gson

class MyMemeStateConverter {
    @TypeConverter
    fun toJson3(value: MyMemeState?) = Gson().toJson(value)

    @TypeConverter
    fun fromJson(value: String) = Gson().fromJson(value, MyMemeState::class.java)
}
