/*
 * A custom View that paints a two-colour bar. Each setter stores its values and calls invalidate,
 * so onDraw repaints from the new state. Until setColors is called, both rects use Paint's default
 * black.
 */
package com.synotia.lemon.generic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

// Horizontal bar: the first value/max of the width in the foreground colour, the rest in the background colour
class ProgressBar(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    private val foregroundPaint = Paint()
    private val backgroundPaint = Paint()
    private var value = 0
    /**
     * Starts at 1, so a bar drawn before setProgress divides by 1, not by 0.
     */
    private var max = 1

    fun setColors(foregroundColor: Int, backgroundColor: Int) {
        foregroundPaint.color = foregroundColor
        backgroundPaint.color = backgroundColor
        invalidate()
    }

    fun setProgress(value: Int, max: Int) {
        this.value = value
        this.max = max
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // width * value is integer math done before the float division. Width 200, value 30 and
        // max 120 give 6000 / 120f = 50 px.
        val progressWidth = width * value / max.toFloat()
        // The background is drawn first, so the foreground drawn after it covers the left part.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        canvas.drawRect(0f, 0f, progressWidth, height.toFloat(), foregroundPaint)
    }
}
