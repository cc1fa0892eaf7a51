/*
 * Declares a Function type whose one method takes two arguments and returns R.
 */
package la

interface p_2<P1, P2, R>: Function<R> {
    fun p(p1: P1, p2: P2): R
}
