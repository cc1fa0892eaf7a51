package com.talvelor.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.flowbinding.dpToPx
import `fun`.tickle.app.R

class MemeViewRoundCornerContent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val clipPath = Path()
    var cutCorners: Boolean = false
        set(value) {
            requestLayout()
            field = value
            // The path is built for the size the view has now; a later change of size rebuilds it.
            onSizeChanged(width, height, width, height)
        }

    /**
     * Only children are clipped here, not this view's own background. Save and restore keep the
     * clip from reaching drawing that comes after this call.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (cutCorners) {
            val r = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(r)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is built when the size changes or cutCorners is set. It leaves out a bottom
        // strip of meme_view_bottom_control_height and rounds the corners by 8dp.
        if (cutCorners) {
            clipPath.reset()
            clipPath.addRoundRect(
                RectF(
                    0f, 0f,
                    w.toFloat(), (h - context.resources.getDimension(R.dimen.meme_view_bottom_control_height))
                ),
                dpToPx(8).toFloat(),
                dpToPx(8).toFloat(),
                Path.Direction.CW
            )
            clipPath.close()
        }
    }
}
