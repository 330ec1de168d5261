/*
 * Derives the view's height from its measured width alone, ignoring the height spec and the
 * image's own size.
 */
package com.synotia.lemon.certificate.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Certificate thumbnail, always in the 4:3 proportion of a generated certificate (2048 x 1536). */
class CertificateImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer math truncates: width 1001 gives 3003 / 4 = 750.
        setMeasuredDimension(width, width * 3 / 4)
    }
}
