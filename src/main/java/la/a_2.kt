/*
 * Declares a Function type whose one method takes no arguments and returns R.
 */
package la

interface a_2<R> : Function<R> {
    fun c(): R
}
