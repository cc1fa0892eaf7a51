package app.abtest

/**
 * An A/B test variant should implement this interface to be able to be weighted correctly.
 * The weight should be equal or greater than 0.
 */
interface AbTestVariant {
    fun getOrdinal(): Int
    /**
     * A zero weight means the variant is never assigned; the total must be positive.
     */
    fun weight(): Int
}
