/*
 * After a ConstraintLayout pass, equalizes the widths of the helper's referenced views in two
 * loops: the first finds the largest solved widget width, and the second writes it to every
 * narrower widget.
 */
package com.talvelor.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

// Gives every referenced view the width of the widest one.
class BiggestWidthConstraintHelper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintHelper(context, attrs, defStyle) {
    override fun updatePostLayout(container: ConstraintLayout) {
        // Starting at zero means that with no referenced views, or all widths zero, the second
        // loop changes nothing.
        var biggest = 0
        for (i in 0 until mCount) {
            val view = container.getViewById(mIds[i])
            val widget = container.getViewWidget(view)
            if (widget.width > biggest) {
                biggest = widget.width
            }
        }
        for (i in 0 until mCount) {
            val view = container.getViewById(mIds[i])
            val widget = container.getViewWidget(view)
            // Only narrower widgets are touched; widths 80, 120 and 100 make the first and third
            // 120.
            if (widget.width != biggest) {
                widget.width = biggest
                if (view is TextView) {
                    // Refresh gravity after resizing by resetting it to its own value.
                    val gravity = view.gravity
                    view.gravity = 0
                    view.gravity = gravity
                }
            }
        }
    }
}
