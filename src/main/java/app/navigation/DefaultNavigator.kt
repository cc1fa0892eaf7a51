package app.navigation

import app.navigation.base.BaseNavigator
import app.random.RandomSource
import app.random.defaults.DefaultRandomSource

internal open class DefaultNavigator : BaseNavigator() {
    /**
     * Each call builds a new DefaultRandomSource instance.
     */
    override fun defaultRandomSource(): RandomSource = DefaultRandomSource()
}
