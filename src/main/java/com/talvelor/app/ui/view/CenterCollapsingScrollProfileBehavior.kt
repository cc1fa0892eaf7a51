/*
 * Resizes the scrolling child whenever the app bar it depends on moves, so the child fills the
 * space below the app bar's bottom edge, with an extra subtraction once that edge is at or above
 * the tabs height.
 */
package com.talvelor.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import `fun`.tickle.app.R

class CenterCollapsingScrollProfileBehavior(val context: Context, attrs: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    private val tabsHeight: Float = context.resources.getDimension(R.dimen.tabs_height)

    /**
     * With tabsHeight 100 and a header bottom of 40, the fraction is 1 - 0.4 = 0.6.
     */
    private fun collapseFraction(headerTop: Float): Float = 1f - headerTop / tabsHeight
    override fun onDependentViewChanged(
        parent: CoordinatorLayout, child: View, dependency: View,
    ): Boolean {
        val abl = dependency as? AppBarLayout
        if (abl != null) {
            val headerBottom = abl.height + abl.y
            if (headerBottom > context.resources.getDimension(R.dimen.tabs_height)) {
                // A 1000-pixel parent with a header bottom of 300 gives a child height of 700.
                child.layoutParams.height = (parent.height - headerBottom).toInt()
                child.requestLayout()
            } else {
                val collapse = collapseFraction(headerBottom)
                // The fraction is truncated before subtracting, so 0.6 removes nothing, while a
                // header bottom of 0 gives 1 and removes one pixel.
                child.layoutParams.height = (parent.height - headerBottom).toInt() - collapse.toInt()
                child.requestLayout()
            }
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
