package app.random

import java.util.Random

/**
 * A [RandomSource] that draws every value from the java.util.Random its subclass supplies.
 */
internal abstract class RandomHolder : RandomSource() {

    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextIntBelow(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()
}
