/*
 * Checks that AbTestManager picks a WeightedLevel variant once and that a second manager built on
 * the same Robolectric application reads back the same variant and seed. That can only pass if the
 * first manager stored both.
 */
package app.abtest

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weighting.WeightedLevel

@RunWith(RobolectricTestRunner::class)
class AbTestManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun assignsOneWeightedLevelAndKeepsItAndTheSeedAcrossLaunches() {
        val first = AbTestManager(context)
        val variant = first.getVariant(WeightedLevel.NAME, WeightedLevel::class.java)
        assertNotNull(variant)
        val seed = first.getSeed()

        val next = AbTestManager(context)
        assertEquals(variant, next.getVariant(WeightedLevel.NAME, WeightedLevel::class.java))
        assertEquals(seed, next.getSeed())
        // The dump is expected to read crg1, a comma, then the variant's ordinal; ordinal 2 would
        // give crg1,2.
        assertEquals("crg1,${variant!!.ordinal}", next.dumpPrefs())
    }
}
