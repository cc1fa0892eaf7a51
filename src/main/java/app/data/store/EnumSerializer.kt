package app.data.store

/** Turns an enum value into the string kept in preferences and back. */
interface EnumSerializer<T : Enum<T>> {
    fun serialize(value: T): String
    fun deserialize(serialized: String): T
}
