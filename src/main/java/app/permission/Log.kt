package app.permission

/**
 * Debug logging hook for [message]; currently does nothing.
 */
internal fun Any.log(message: String, vararg args: Any?) {
}

/**
 * Warning logging hook for [message]; currently does nothing.
 */
internal fun Any.warn(message: String, vararg args: Any?) {
}
