/*
 * Declares a Function type that exposes an Int through f.
 */
package la2

interface h_2<R> : Function<R> {
    fun f(): Int
}
