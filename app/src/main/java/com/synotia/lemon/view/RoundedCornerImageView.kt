/*
 * Clips the image to a rounded rectangle covering the whole view, with cornerRadiusPx giving the
 * radius in pixels.
 */
package com.synotia.lemon.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedCornerImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {


        var cornerRadiusPx = 0f

        override fun onDraw(canvas: Canvas) {
            val path = Path()

                path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadiusPx, cornerRadiusPx, Path.Direction.CW)


            // The clip must come before super.onDraw so the image is drawn inside the path; a
            // radius of 0 keeps square corners.
            canvas.clipPath(path)
            super.onDraw(canvas)
        }
}
