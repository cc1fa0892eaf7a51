package la

import app.util.c_2

/**
 * Zero-argument function type; c() runs it and returns R.
 */
interface a_2<R> : c_2<R> {
    fun c(): R
}
