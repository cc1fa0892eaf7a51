/*
 * Serves as an Epoxy RecyclerView that picks its scroll orientation per gesture and acts as a
 * nested scrolling parent for vertically scrolling children. dispatchTouchEvent records the down
 * point and locks a direction once a move passes the 10dp slop. It then switches the
 * LinearLayoutManager to that orientation, and ACTION_UP resets it to vertical. A vertical nested
 * child is tracked from onNestedScrollAccepted until onStopNestedScroll, and while it is active
 * interception is blocked during dispatch. onNestedScroll decides whether the event should then be
 * dispatched a second time.
 */
package com.talvelor.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.flowbinding.dpToPx
import com.airbnb.epoxy.EpoxyRecyclerView

open class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr), NestedScrollingParent {
    /**
     * Set only while a vertical nested scroll is accepted; cleared by onStopNestedScroll or by
     * accepting a scroll without the vertical axis.
     */
    private var nestedTarget: View? = null
    /**
     * Becomes true on the first onNestedScroll from the target that consumed vertical distance
     * while vertical; later reports are ignored until the next accept or stop.
     */
    private var scrollHandled = false
    /**
     * True when the first counted nested-scroll report consumed nothing vertically or the gesture
     * is horizontal; makes dispatchTouchEvent dispatch the event again.
     */
    private var parentDisallowed = false
    /**
     * True only for the duration of super.dispatchTouchEvent while a vertical nested child is
     * active, so onInterceptTouchEvent returns false then.
     */
    private var blockIntercept = false
    private var directionLocked = false
    private var scrollOrientation = VERTICAL
    private var downX = -1f
    private var downY = -1f
    private val touchSlop = dpToPx(10)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While a vertically scrolling nested child is active, this view must not intercept
        val lockIntercept = nestedTarget != null && scrollOrientation == VERTICAL
        if (lockIntercept) {
            blockIntercept = true
        }
        // A LinearLayoutManager is required for direction tracking; with none set, the event goes
        // to the default dispatch and no direction is recorded.
        val layoutManager = layoutManager as LinearLayoutManager? ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                scrollOrientation = VERTICAL
                directionLocked = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The horizontal test is checked first, so it wins when both axes pass the slop;
                // e.g. with a 30px slop, moving 40px sideways and 35px down locks HORIZONTAL.
                if (
                    !directionLocked &&
                    (Math.abs(ev.x - downX) > touchSlop || Math.abs(ev.y - downY) > touchSlop)
                ) {
                    directionLocked = true
                    scrollOrientation = if (Math.abs(ev.x - downX) > touchSlop) {
                        HORIZONTAL
                    } else {
                        VERTICAL
                    }
                    // Changes the orientation of the whole list mid-gesture; it stays until the
                    // next ACTION_UP sets VERTICAL again.
                    layoutManager.setOrientation(scrollOrientation)
                }
            }
        }
        val result = super.dispatchTouchEvent(ev)
        if (lockIntercept) {
            blockIntercept = false
            // Dispatch again when the event was not consumed or the nested child gave it up
            if (!result || parentDisallowed) {
                return super.dispatchTouchEvent(ev)
            }
        }
        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (blockIntercept) {
            false
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Only the first report from the current target after an accept is acted on, because
        // scrollHandled or parentDisallowed then fixes the outcome.
        if (target == nestedTarget && !scrollHandled) {
            if (dyConsumed != 0 && scrollOrientation == VERTICAL) {
                scrollHandled = true
                parentDisallowed = false
            } else {
                parentDisallowed = true
                // Lets the target's ancestors intercept touches again so this list can take over
                // the gesture.
                target.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        // Only a vertical nested scroll makes the target active; any other axis clears it so
        // interception is not blocked.
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            nestedTarget = target
            scrollHandled = false
            parentDisallowed = false
        } else {
            nestedTarget = null
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        nestedTarget = null
        scrollHandled = false
        parentDisallowed = false
    }

    /**
     * Starts a nested scroll only when the vertical axis is offered, so horizontal-only children
     * never register as a target.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

}
