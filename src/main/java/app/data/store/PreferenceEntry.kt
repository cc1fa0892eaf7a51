package app.data.store

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * One value kept in SharedPreferences under [key]; [defaultValue] while nothing is stored.
 */
class PreferenceEntry<T>(
    private val preferences: SharedPreferences,
    val key: String,
    private val defaultValue: T,
    private val read: (SharedPreferences, String) -> T,
    private val write: (SharedPreferences.Editor, String, T) -> Unit,
) {
    fun get(): T = if (preferences.contains(key)) read(preferences, key) else defaultValue

    /** Stores the value in the background; null removes it. */
    fun set(value: T) = edit(value).apply()

    /** Stores the value before returning; null removes it. */
    fun save(value: T) {
        edit(value).commit()
    }

    fun clear() = preferences.edit().remove(key).apply()

    /** The current value, then each new one. */
    fun asFlow(): Flow<T> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(get())
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(get())
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private fun edit(value: T): SharedPreferences.Editor = preferences.edit().also {
        if (value == null) it.remove(key) else write(it, key, value)
    }
}
