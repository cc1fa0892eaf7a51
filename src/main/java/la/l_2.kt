package la

import app.util.c_2

/**
 * One-argument function type; k applies it to p1 and returns R.
 */
interface l_2<P1, R>: c_2<R> {
    fun k(p1: P1): R
}
