/*
 * Provides a rating bar that rebuilds its progress drawable at construction so each star image
 * becomes a horizontally repeating bitmap tile. styleDrawable walks wrappers and layer lists
 * recursively. Non-bitmap leaves are first drawn into a bitmap with 12dp of extra width, and
 * bitmap leaves become rounded ShapeDrawables painted with a repeating shader. Progress and
 * secondary progress layers are wrapped in a ClipDrawable so the rating level reveals part of the
 * tiled row. The first tile bitmap seen is cached, and onMeasure uses its width times the star
 * count.
 */
package com.talvelor.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.graphics.drawable.DrawableWrapper
import androidx.appcompat.widget.AppCompatRatingBar
import app.flowbinding.dpToPx
import `fun`.tickle.app.R

class VectorRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyle) {

    /**
     * Holds the first tile bitmap styleDrawable meets, one star cell wide including spacing; stays
     * null if no bitmap was produced.
     */
    private var cachedBitmap: Bitmap? = null

    init {
        val progressDrawable = getProgressDrawable()
        val styledDrawable = styleDrawable(progressDrawable, false)
        // The cast needs the original progress drawable to be a LayerDrawable, since only that
        // branch of styleDrawable returns a new LayerDrawable.
        setProgressDrawable(styledDrawable as LayerDrawable)
    }

    /**
     * Draws a drawable into a bitmap that is wider than the drawable,
     * leaving horizontal space after it.
     */
    private fun rasterize(wrapped: Drawable): BitmapDrawable {
        // Example: a 24px star with dpToPx(12) giving 36px yields a 60px-wide bitmap, with the
        // star at the left and 36px of transparent space after it.
        val width = wrapped.intrinsicWidth + dpToPx(12)
        val height = wrapped.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds are the intrinsic size, not the bitmap size, so the star occupies only the left
        // part and the extra width stays empty.
        wrapped.setBounds(0, 0, wrapped.intrinsicWidth, wrapped.intrinsicHeight)
        wrapped.draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Converts a drawable to a tiled version. It will recursively traverse
     * layer drawables and drawable wrappers.
     */
    @SuppressLint("RestrictedApi")
    private fun styleDrawable(drawable: Drawable, tileify: Boolean): Drawable {
        if (drawable is DrawableWrapper) {
            val wrapped = drawable.wrappedDrawable

            if (wrapped != null) {
                // The wrapper is updated in place and returned itself at the end, not replaced.
                drawable.wrappedDrawable = styleDrawable(wrapped, tileify)
            }
        } else if (drawable is LayerDrawable) {
            val n = drawable.numberOfLayers
            val out = arrayOfNulls<Drawable>(n)

            for (i in 0 until n) {
                // Only the progress and secondaryProgress layers are clipped by level; other
                // layers such as the background show the full tiled row.
                val id: Int = drawable.getId(i)
                out[i] = styleDrawable(
                    drawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }

            val newDrawable = LayerDrawable(out)

            for (i in 0 until n) {
                // Layer ids are copied so the rating bar can still find its progress layers by
                // android.R.id values in the rebuilt drawable.
                newDrawable.setId(i, drawable.getId(i))
            }

            return newDrawable
        } else if (drawable is BitmapDrawable) {
            val tileBitmap = (drawable as BitmapDrawable).bitmap

            // Only the first bitmap is kept, so measurement uses the width of whichever layer is
            // styled first.
            if (cachedBitmap == null) {
                cachedBitmap = tileBitmap
            }

            val shapeDrawable = ShapeDrawable(drawableShape)

            val bitmapShader =
                BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            shapeDrawable.paint.shader = bitmapShader
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter

            // ClipDrawable shows a share of the row from the start edge set by its level out of
            // 10000, e.g. level 5000 shows the left half.
            return if (tileify) ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL) else shapeDrawable
        } else {
            // Any other drawable is rasterized and re-entered, which lands in the bitmap branch
            // with the same tileify flag.
            return styleDrawable(
                rasterize(
                    drawable
                ), tileify)
        }
        return drawable
    }

    private val drawableShape: Shape
        get() {
            // Eight values give x and y radii for the four corners, so each corner is rounded by
            // 5px.
            val roundedCorners = floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f)
            return RoundRectShape(roundedCorners, null, null)
        }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width becomes tile width times numStars, e.g. 60px × 5 = 300px, resolved against the
        // spec; height stays as the superclass measured it.
        if (cachedBitmap != null) {
            setMeasuredDimension(
                resolveSizeAndState(
                    cachedBitmap!!.width * getNumStars(), widthMeasureSpec, 0
                ), getMeasuredHeight()
            )
        }
    }
}
