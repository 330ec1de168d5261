// Stand-in for cookie-cutter's CookieCutterImageView: a picture that the user moves and zooms under a circular window;
// croppedBitmap is the square around that circle.
package com.adamstyrc.cookiecutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

class CookieCutterImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val cropMatrix = Matrix()
    private val circle = RectF()
    private val overlay = Path()
    private val overlayPaint = Paint().apply { color = 0xAA000000.toInt() }
    private var bitmap: Bitmap? = null
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            cropMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            imageMatrix = cropMatrix
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    val croppedBitmap: Bitmap
        get() {
            val output = Bitmap.createBitmap(circle.width().toInt(), circle.height().toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.translate(-circle.left, -circle.top)
            canvas.concat(cropMatrix)
            canvas.drawBitmap(bitmap!!, 0f, 0f, null)
            return output
        }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
        fitToCircle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = minOf(w, h) * 0.45f
        circle.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius)
        overlay.reset()
        overlay.fillType = Path.FillType.EVEN_ODD
        overlay.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        overlay.addOval(circle, Path.Direction.CW)
        fitToCircle()
    }

    private fun fitToCircle() {
        val bm = bitmap ?: return
        if (circle.isEmpty) return
        val scale = maxOf(circle.width() / bm.width, circle.height() / bm.height)
        cropMatrix.setScale(scale, scale)
        cropMatrix.postTranslate(circle.centerX() - bm.width * scale / 2, circle.centerY() - bm.height * scale / 2)
        imageMatrix = cropMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1 && !scaleDetector.isInProgress) {
            cropMatrix.postTranslate(event.x - lastX, event.y - lastY)
            imageMatrix = cropMatrix
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(overlay, overlayPaint)
    }
}
