package app.exception

import app.random.RandomSource

/**
 * Creates the source behind RandomSource's companion, through the platform helpers.
 */
object SourceFactory {
    object DefaultSourceFactory {
        fun create(): RandomSource = ThrowableSuppressor().createDefault()
    }
}
