/*
 * Provides the RandomHolder's Random by returning whatever its own LocalRandomStorage holds, on
 * each call.
 */
package app.random

import java.util.Random

internal class LocalRandom : RandomHolder() {

    private val randomStorage = LocalRandomStorage()

    override fun getRandom(): Random = randomStorage.get()
}
