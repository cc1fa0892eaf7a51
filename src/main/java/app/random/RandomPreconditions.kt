package app.random

/**
 * Argument checks for the range functions of [RandomSource].
 */
internal object RandomPreconditions {

    fun checkRange(from: Long, until: Long) =
        require(until > from) { "Random range is empty: [$from, $until)." }

    fun requirePositive(bound: Int): Int {
        require(bound > 0) { "Random bound must be positive, was $bound." }
        return bound
    }
}
