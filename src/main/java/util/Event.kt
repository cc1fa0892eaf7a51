package util

/**
 * A value sent once through LiveData; peekContent reads it without consuming it.
 */
class Event<out T>(private val content: T) {
    fun peekContent(): T = content
}
