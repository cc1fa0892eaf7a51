/*
 * Defines twelve A/B test variants, G0 to G11. Each one carries its number as value and keeps the
 * default weight of 50, so every level is weighted equally.
 */
package weighting

import app.abtest.AbTestVariant

enum class WeightedLevel(val value: Int, private val weight: Int = 50) : AbTestVariant {
    G0(0),
    G1(1),
    G2(2),
    G3(3),
    G4(4),
    G5(5),
    G6(6),
    G7(7),
    G8(8),
    G9(9),
    G10(10),
    G11(11),
    ;

    /**
     * Returns the enum position, which for these entries equals value.
     */
    override fun getOrdinal(): Int = ordinal

    override fun weight(): Int = weight

    companion object {
        const val NAME = "crg1"

        const val NEW_USERS_ONLY: Boolean = false
    }
}
