package app.permission

/**
 * Key-value store that RationaleTracker keeps its per-permission flags in.
 */
interface PreferenceStore {
    fun write(key: String, value: Any)

    /**
     * Returns null for a key that was never written.
     */
    fun read(key: String): Any?
}
