/*
 * Displays every image as a circle by turning each drawable, resource or bitmap it is given into a
 * bitmap and wrapping it in a circular RoundedBitmapDrawable. All three setters route through
 * createRoundedDrawable, while a null input clears the image unchanged. Resources and drawables
 * are first rasterized by drawable2Bitmap.
 */
package com.synotia.lemon.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class CircleImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            super.setImageDrawable(drawable)
        } else {
            // A drawable passed in is rasterized, so its later changes are not reflected in the
            // displayed circle.
            super.setImageDrawable(createRoundedDrawable(drawable2Bitmap(drawable)))
        }
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        val bitmap = resource2Bitmap(resId)
        if (bitmap == null) {
            super.setImageDrawable(null)
        } else {
            super.setImageDrawable(createRoundedDrawable(bitmap))
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (bm == null) {
            super.setImageBitmap(bm)
        } else {
            super.setImageDrawable(createRoundedDrawable(bm))
        }
    }

    private fun createRoundedDrawable(resource: Bitmap): Drawable =
        RoundedBitmapDrawableFactory.create(context.resources, resource).apply {
            isCircular = true
        }


    /**
     * Yields null when getDrawable returns null, which setImageResource turns into a cleared
     * image.
     */
    private fun resource2Bitmap(resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId)
        return if (drawable != null) drawable2Bitmap(drawable) else null

    }

    /**
     * A BitmapDrawable with a bitmap is reused directly; any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, or into a 1x1 bitmap when either intrinsic dimension
     * is not positive.
     */
    private fun drawable2Bitmap(drawable: Drawable): Bitmap {
        val bitmap =
            if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ) else Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        return if (drawable is BitmapDrawable && drawable.bitmap != null) drawable.bitmap else {
            Canvas(bitmap).apply {
                drawable.setBounds(0, 0, width, height)
                drawable.draw(this)
            }
            bitmap
        }
    }
}
