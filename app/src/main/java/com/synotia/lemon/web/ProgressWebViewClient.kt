/*
 * Shows the given progress bar when a page starts loading. Once the new page is about to be drawn,
 * it fades the bar out over 150 ms and then hides it. The class is open so that callers can
 * override other callbacks while keeping this behaviour.
 */
package com.synotia.lemon.web

import android.graphics.Bitmap
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

open class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        progressBar.visibility = View.VISIBLE
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 150
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation?) {
                // The bar is hidden only after the fade ends, because the animation does not keep
                // the bar transparent afterwards. The next onPageStarted makes it visible again.
                progressBar.visibility = View.GONE
            }

            // Required overridden functions
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })

        progressBar.startAnimation(animation)
    }
}
