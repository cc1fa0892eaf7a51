/*
 * Abstract source of a nullable root ViewGroup, supplied from an Activity window by
 * ActivityDecorViewProvider.
 */
package app.ui.menu

import android.view.ViewGroup

abstract class DecorViewProvider {

    abstract val decorView: ViewGroup?
}
