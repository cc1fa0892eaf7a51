/*
 * Stores UserProfile as JSON through Gson, building a new Gson instance on each call.
 */
package app.data.source

import app.data.store.ObjectSerializer
import app.profile.UserProfile
import com.google.gson.Gson

class UserProfileSerializer : ObjectSerializer<UserProfile> {
    override fun deserialize(serialized: String): UserProfile {
        return Gson().fromJson(serialized, UserProfile::class.java)
    }

    override fun serialize(value: UserProfile): String {
        return Gson().toJson(value)
    }
}
