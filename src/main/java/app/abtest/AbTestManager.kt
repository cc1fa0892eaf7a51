package app.abtest

import android.content.Context
import android.content.SharedPreferences
import weighting.WeightedLevel
import java.util.Random

/**
 * Class to manage A/B tests.
 * You have to initialize your A/B tests in the class's initAbTests() method.
 */
class AbTestManager(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("ab_test_preferences", Context.MODE_PRIVATE)

    init {
        initAbTests()
    }

    private fun <T> assignVariant(abTestName: String, firstLaunchOnly: Boolean, clazz: Class<T>, em: Array<T>) where T: Enum<T>, T: AbTestVariant {
        if (getVariant(abTestName, clazz) != null) {
            // Already assigned variant
            return
        }
        if (firstLaunchOnly && !prefs.getBoolean("isFirstLaunch", true)) {
            // On any launch after first assignment should be no re-assigning of variants
            return
        }

        // Variant isn't assigned yet, so pick one at random according to the variants' weights
        var val_sum = em.fold(0, {s, e -> s + e.weight()})
        // nextInt needs a positive bound, so this throws if every weight is zero.
        val val_roll = Random().nextInt(val_sum)
        var val_acc = 0
        var variant: T? = null
        for (value in em) {
            val_acc += value.weight()
            // Picks the first variant whose running weight exceeds the roll. For example, weights
            // 1 and 3 give a sum of 4; roll 0 picks the first, and rolls 1 to 3 pick the second.
            if (val_roll < val_acc) {
                variant = value
                break
            }
        }
        if (variant != null) {
            // getVariant reads this back as an index into enumConstants, so getOrdinal must equal
            // the enum's ordinal.
            prefs.edit().putInt(abTestName, variant!!.getOrdinal()).apply()
        }
    }

    /**
     * Every key not in keep is deleted, so a new test's key must be listed or its variant resets
     * each launch.
     */
    private fun removeStaleKeys(keep: List<String>) {
        val stale = prefs.all.keys.filter { !keep.contains(it) }
        if (!stale.isEmpty()) {
            prefs.edit().also {
                for (k in stale) {
                    it.remove(k)
                }
            }.apply()
        }
    }

    private fun initAbTests() {
        assignVariant("crg1", false, WeightedLevel::class.java, WeightedLevel.values())

        // This is cleared only after assignVariant, so first-launch-only tests still see true on
        // the first run.
        if (prefs.getBoolean("isFirstLaunch", true)) {
            prefs.edit().putBoolean("isFirstLaunch", false).apply()
        }

        // Stale keys are removed from prefs each launch, so check variants before this
        removeStaleKeys(listOf("crg1", "isFirstLaunch", "ab_test_seed"))
    }

    /**
     * Returns the stored random seed, generating and storing it on first call.
     */
    fun getSeed(): Long {
        var seed = prefs.getLong("ab_test_seed", -1L)

        // -1 means no seed is stored yet; generated seeds lie in 0 until 1000000000, so they never
        // equal it.
        if (seed == -1L) {
            seed = kotlin.random.Random.nextLong(0, 1000000000)
            prefs.edit().putLong("ab_test_seed", seed).apply()
        }

        return seed
    }

    /**
     * Method to dump the prefs that are used to manage A/B testing.
     * Service values are skipped from the resulting string.
     * @return String containing prefs from AbTestManager. Key and value are comma-separated, pairs are newline-separated.
     */
    fun dumpPrefs(): String {
        return prefs.all.filter { it.key != "isFirstLaunch" && it.key != "ab_test_seed" }.map { entry ->
            "${entry.key},${entry.value}"
        }.joinToString(separator = "\n")
    }

    fun <T: Enum<T>> getVariant(abTestName: String, clazz: Class<T>): T? {
        val index = prefs.getInt(abTestName, -1)
        if (index != -1) {
            return clazz.enumConstants[index]
        } else {
            return null
        }
    }
}
