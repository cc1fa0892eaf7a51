package app.random

import java.util.Random

/**
 * One java.util.Random per thread, created on the thread's first read.
 */
internal class LocalRandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
