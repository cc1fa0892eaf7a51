/*
 * Image view that sizes itself from a meme's pixel dimensions and reports its measured height to a
 * callback. setMemeSize stores size and mode, then requests layout; onMeasure either fits the meme
 * inside the available box or fills the width and derives height from the stored ratio.
 */
package com.talvelor.app.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import menu.MemeImageViewCallback

import kotlin.math.ceil
import kotlin.math.min

class MemeImageView : AppCompatImageView {
    var memeWidth = 0
    var memeHeight = 0
    private var aspectRatio = 1f
    private var scaleToFit = false
    fun setMemeSize(width: Int, height: Int, scaleToFit: Boolean) {
        // Unchanged input returns early, so rebinding the same meme triggers no relayout.
        if (memeWidth == width && memeHeight == height && this.scaleToFit == scaleToFit) {
            return
        }
        memeWidth = width
        memeHeight = height
        aspectRatio =
            memeHeight.toFloat() / memeWidth.toFloat() // Used when layout is matched to width.
        this.scaleToFit = scaleToFit
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int
        val height: Int
        if (scaleToFit) {
            if (memeWidth == 0 || memeHeight == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
            val maxHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
            val scaleToWidth = maxWidth / memeWidth.toFloat()
            val scaleToHeight = maxHeight / memeHeight.toFloat()
            // The smaller scale keeps both sides inside; a 400x200 meme in a 1000x300 box gives
            // 2.5 and 1.5, hence 600x300.
            val scale = min(scaleToWidth, scaleToHeight)
            width = ceil((memeWidth * scale).toDouble()).toFloat().toInt()
            height = ceil((memeHeight * scale).toDouble()).toFloat().toInt()
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec)
            // Width 1080 with ratio 0.5 gives height 540.
            height = (width * aspectRatio).toInt()
        }
        super.setMeasuredDimension(width, height)
        if (memeImageViewCallback != null) {
            memeImageViewCallback?.onMeasured(height)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var memeImageViewCallback: MemeImageViewCallback? = null
        set(value) {
            // A callback assigned after layout hears the current height at once instead of waiting
            // for the next measure.
            if (height > 0 && value != null) {
                value.onMeasured(height)
            }
            field= value
        }

}
