/*
 * Exposes the given Activity's window decor view, cast to ViewGroup, as the provider's root.
 */
package app.ui.menu

import android.app.Activity
import android.view.ViewGroup

internal class ActivityDecorViewProvider(private val activity: Activity) : DecorViewProvider() {

    override val decorView: ViewGroup?
        get() = activity.window.decorView as ViewGroup?
}
