package util

/**
 * A value sent once through LiveData; peekContent reads it without consuming it.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /** The value the first time it is asked for, null after that. */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }

    fun peekContent(): T = content
}
