/*
 * Glide listener that tints a certificate image once it loads: a certificate that is not yet
 * uploaded gets a black_transparent overlay, an uploaded one a transparent overlay. Both callbacks
 * return false, so Glide still hands the image or the failure to its target as usual.
 */
package com.synotia.lemon.certificate

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synotia.lemon.R
import com.synotia.lemon.persistence.Certificate

class CertificateBaseAdapterBindCertificateOnResourceLoadedListenerClosure internal constructor(
    private val holder: CertVH,
    private val adapter: CertificateBaseAdapter,
    private val cert: Certificate
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // SRC_OVER draws the colour on top of the image, so the transparent colour leaves the
        // image looking unchanged.
        holder.imageView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                adapter.context,
                if (!cert.isUploaded) R.color.black_transparent else R.color.transparent
            ), PorterDuff.Mode.SRC_OVER
        )
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // No filter is set on failure, so the view keeps whatever filter it already had.
        return false
    }
}
