/*
 * Makes typed PreferenceEntry objects over one SharedPreferences, each pairing a key and a default
 * with a read lambda and a write lambda for its type. Entries made with the same key share one
 * stored value.
 */
package app.data.store

import android.content.SharedPreferences

/**
 * Typed entries of one SharedPreferences file.
 */
class SharedPrefsStore(val preferences: SharedPreferences) {

    /**
     * PreferenceEntry.get calls the read lambda only once the key is present, so the !! holds and
     * the default given to getString is not reached there.
     */
    fun stringEntry(key: String, defaultValue: String): PreferenceEntry<String> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getString(k, defaultValue)!! }, { e, k, v -> e.putString(k, v) })

    fun nullableStringEntry(key: String, defaultValue: String?): PreferenceEntry<String?> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getString(k, defaultValue) }, { e, k, v -> e.putString(k, v) })

    fun intEntry(key: String, defaultValue: Int): PreferenceEntry<Int> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getInt(k, defaultValue) }, { e, k, v -> e.putInt(k, v) })

    fun longEntry(key: String, defaultValue: Long): PreferenceEntry<Long> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getLong(k, defaultValue) }, { e, k, v -> e.putLong(k, v) })

    fun booleanEntry(key: String, defaultValue: Boolean): PreferenceEntry<Boolean> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getBoolean(k, defaultValue) }, { e, k, v -> e.putBoolean(k, v) })

    /**
     * toSet turns the stored strings into a read-only Kotlin Set.
     */
    fun stringSetEntry(key: String, defaultValue: Set<String>): PreferenceEntry<Set<String>> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> p.getStringSet(k, defaultValue)!!.toSet() }, { e, k, v -> e.putStringSet(k, v) })

    /**
     * The value is kept as the serializer's string; null serves as the getString default because
     * the read runs only after get has found the key.
     */
    fun <T : Enum<T>> enumEntry(key: String, serializer: EnumSerializer<T>, defaultValue: T): PreferenceEntry<T> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> serializer.deserialize(p.getString(k, null)!!) },
            { e, k, v -> e.putString(k, serializer.serialize(v)) })

    /**
     * PreferenceEntry.edit removes the key when the value is null and calls write only with a
     * value, so v!! in the write lambda holds.
     */
    fun <T : Any> objectEntry(key: String, serializer: ObjectSerializer<T>, defaultValue: T?): PreferenceEntry<T?> =
        PreferenceEntry(preferences, key, defaultValue, { p, k -> serializer.deserialize(p.getString(k, null)!!) },
            { e, k, v -> e.putString(k, serializer.serialize(v!!)) })
}
