/*
 * Declares a Function type whose one method takes one argument and returns R.
 */
package la

interface l_2<P1, R>: Function<R> {
    fun k(p1: P1): R
}
