/*
 * Extends the aliased base class and returns a new DefaultRandomSource from every createDefault
 * call.
 */
package app.navigation

import app.exception.ThrowableSuppressor as BaseNavigator
import app.random.RandomSource
import app.random.defaults.DefaultRandomSource

internal open class DefaultNavigator : BaseNavigator() {
    override fun createDefault(): RandomSource = DefaultRandomSource()
}
