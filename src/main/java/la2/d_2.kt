package la2

import ta.c_2

/**
 * a() returns the Java class behind this object, as n_2 does with its jClass.
 */
interface d_2 : c_2 {
    fun a(): Class<*>
}
