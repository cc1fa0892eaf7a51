/*
 * Paints the text's glyphs with a horizontal three-color gradient. After a layout pass that
 * changes the view's bounds, the shader is rebuilt to span the measured width of the current text,
 * so the colors run from the first character to the last rather than across the whole view.
 */
package com.talvelor.app.ui.view.gradient

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import `fun`.tickle.app.R

class GradientTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * These colors are resolved once, at construction. Their order sets the left-to-right
     * sequence, and because the positions argument is null they are spread evenly.
     */
    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, R.color.crusta),
        ContextCompat.getColor(context, R.color.hollywoodCerise),
        ContextCompat.getColor(context, R.color.electricViolet)
    )

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only a change of bounds rebuilds the shader, so new text that keeps the same size keeps
        // the old gradient width. CLAMP paints anything past that width in the last color.
        if (changed) {
            paint.shader = LinearGradient(0f, 0f, paint.measureText(text.toString()), 0f, gradientColors, null, Shader.TileMode.CLAMP)
        }
    }
}
