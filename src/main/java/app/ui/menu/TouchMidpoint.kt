/*
 * Writes the midpoint of a two-finger touch into a supplied PointF.
 */
package app.ui.menu

import android.graphics.PointF
import android.view.MotionEvent

object TouchMidpoint {
    fun calculateMidpoint(point: PointF, event: MotionEvent) {
        // Any other pointer count leaves the point unchanged.
        if (event.pointerCount == 2) {
            val x = event.getX(0) + event.getX(1)
            val y = event.getY(0) + event.getY(1)
            // Indexed assignment calls PointF.set(x, y); for example, pointers at (100,200) and
            // (300,400) give (200,300).
            point[x / 2] = y / 2
        }
    }
}
