package la2

import app.util.c_2

/**
 * f() reports an Int; m_2 returns its constructor value from it.
 */
interface h_2<R> : c_2<R> {
    fun f(): Int
}
