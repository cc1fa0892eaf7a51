/*
 * Android helpers shared across screens: theme attribute lookups that read a one-entry
 * styled-attribute array and recycle it, keyboard hiding, walking context wrappers to the hosting
 * activity, animator-set listener helpers, list toggling, blank-aware text reads and an activity
 * result contract that reports only whether the result was OK.
 */
package app.flowbinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorHex(@AttrRes colorAttr: Int): String {
    val typedArray = obtainStyledAttributes(intArrayOf(colorAttr))
    val backgroundColor = typedArray.getResourceId(0, 0)
    typedArray.recycle()
    val colorInt = ContextCompat.getColor(this, backgroundColor)
    // Masking with 0xFFFFFF drops the alpha byte so the string is always six hex digits, e.g.
    // opaque white 0xFFFFFFFF becomes #FFFFFF.
    return "#%06X".format(colorInt and 0xFFFFFF)
}

fun Fragment.getFragmentColorHex(@AttrRes colorAttr: Int) = requireContext().getColorHex(colorAttr)

fun Fragment.hideKeyboard() {
    // Both steps go through the host activity and do nothing when the fragment is detached; with
    // no focused view the token passed is null.
    val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
}

fun Context.findActivity(): Activity {
    var context = this
    while (context !is Activity) {
        context = (context as ContextWrapper).baseContext
    }
    return context
}

fun Context.getThemeColor(@AttrRes themeColor: Int): Int = obtainStyledAttributes(
    intArrayOf(themeColor)
).run {
    // The attribute is read as a color value, with 0 when it is not set.
    getColor(0, 0).also { recycle() }
}

fun Context.getThemeResourceId(@AttrRes themeColor: Int): Int = obtainStyledAttributes(
    intArrayOf(themeColor)
).run {
    getResourceId(0, 0).also { recycle() }
}

inline fun AnimatorSet.addEndAction(crossinline endAction: () -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            endAction()
        }
    })
}

fun AnimatorSet.cancelAndClearListeners() {
    cancel()
    removeAllListeners()
}

/**
 * Removes the first equal element if present, otherwise appends, so calling it twice with the same
 * item restores the list's membership.
 */
fun <T> MutableList<T>.toggleItem(item: T) {
    if (item in this) {
        remove(item)
    } else {
        add(item)
    }
}

/**
 * Returns null for null, empty or whitespace-only text, otherwise the text as a string.
 */
fun EditText.getTextOrNull(): String? = text.takeIf { it?.isNotBlank() == true }?.toString()

/**
 * Contract based on intent
 * */
fun createActivityResultContract(): ActivityResultContract<Intent, @JvmSuppressWildcards Boolean> {
    return object : ActivityResultContract<Intent, Boolean>() {

        override fun createIntent(
            context: Context,
            input: Intent
        ): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }
}
