/*
 * View-layer helpers: HTML text, visibility and enabled-state toggles, a staggered grid position
 * query, a progress indicator visibility setter and a way to run code once a view has a nonzero
 * height.
 */
package app.flowbinding

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

fun TextView.setHtmlText(string: String, fromHtmlFlags: Int = 0) {
    text = HtmlCompat.fromHtml(string, fromHtmlFlags)
}

fun StaggeredGridLayoutManager.getCenterSpan(): Int {
    // Takes the larger of the last visible positions in the first two spans, so the layout manager
    // must have at least two spans.
    return maxOf(findLastVisibleItemPositions(null)[0], findLastVisibleItemPositions(null)[1])
}

fun CircularProgressIndicator.setIndicatorVisible(isVisible: Boolean) {
    // The after-hide visibility is set to match, so a hide animation ends in the same state as the
    // direct assignment below.
    setVisibilityAfterHide(if (isVisible) View.VISIBLE else View.GONE)
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

public inline fun <T : View> T.doOnHeightKnown(crossinline function: (Int) -> Unit) {
    // A view already laid out gets the callback at once; otherwise it waits for the first global
    // layout with a positive height, then removes the listener so the callback runs only once.
    if (height != 0) {
        function(height)
        return
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (height > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                function(height)
            }
        }
    })
}

@JvmName("isInRange")
fun isMenuItemInRange(item: MenuItem) = item.isMenuItemInRange()

fun MenuItem.isMenuItemInRange(): Boolean {
    val order = order
    // Orders from Menu.CATEGORY_SECONDARY up to Menu.CATEGORY_ALTERNATIVE
    return order in 196608..262144
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(isVisible) {
        // Hidden views use GONE, so they also give up their layout space.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

/** The function form of [isVisible]'s setter, which Kotlin callers cannot call by its JVM name. */
@JvmName("setViewVisible")
fun View.setVisible(isVisible: Boolean) {
    this.isVisible = isVisible
}

fun ViewBinding.setRootVisible(isVisible: Boolean) {
    root.isVisible = isVisible
}

fun ViewGroup.setChildrenEnabled(isEnabled: Boolean) {
    val count: Int = childCount

    // only want to enable/disabled if
    // we can, duh
    if (count > 0) {
        for (index in 0 until count) {
            getChildAt(index).isEnabled = isEnabled
        }
    }
}

fun EditText.hasText(): Boolean = text?.isNotBlank() == true
