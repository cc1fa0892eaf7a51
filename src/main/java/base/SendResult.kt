package base

/**
 * The one-off outcome of a send, carrying what was sent.
 */
sealed class SendResult<out T> {
    data class Success<T>(val value: T) : SendResult<T>()

    data class Failure<T>(val value: T, val error: Throwable) : SendResult<T>()
}
