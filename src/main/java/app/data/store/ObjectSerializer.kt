package app.data.store

/** Turns an object into the string kept in preferences and back. */
interface ObjectSerializer<T> {
    fun serialize(value: T): String
    fun deserialize(serialized: String): T
}
