package com.synotia.lemon.certificate.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Tile of the certificate overview: the thumbnail with its status signs laid over it. */
class CertificateLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
