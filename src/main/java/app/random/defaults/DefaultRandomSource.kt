package app.random.defaults

import app.random.RandomHolder
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Draws from the calling thread's ThreadLocalRandom.
 */
internal class DefaultRandomSource : RandomHolder() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
