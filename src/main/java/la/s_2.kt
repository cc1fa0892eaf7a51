package la

import app.util.c_2

/**
 * Five-argument function type; s applies it to all five arguments and returns R.
 */
interface s_2<P1, P2, P3, P4, P5, R>: c_2<R> {
    fun s(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
