/*
 * Contract for handling an untyped, nullable action, either suspending through run or directly
 * through accept.
 */
package app.session

interface SessionAction {
    suspend fun run(action: Any?)
    fun accept(action: Any?)
}
