package la

import app.util.c_2

/**
 * Two-argument function type; p applies it to both arguments and returns R.
 */
interface p_2<P1, P2, R>: c_2<R> {
    fun p(p1: P1, p2: P2): R
}
