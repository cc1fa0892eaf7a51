/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package app.ui.menu

interface OnCompleteListener {
    fun onComplete()
}
