/*
 * Passes the WebView's fullscreen requests on: when shown, the callback and the fullscreen view go
 * to the two supplied lambdas and the view model is told fullscreen is on; when hidden, only the
 * view model is told.
 */
package com.synotia.lemon.wbt.internal

import android.view.View
import android.webkit.WebChromeClient

import com.synotia.lemon.wbt.WBTViewModel

class WBTWebChromeClient(
    private val viewModel: WBTViewModel,
    private val onFullscreenViewAdded: (View) -> Unit,
    private val customViewCallback: (CustomViewCallback) -> Unit
) : WebChromeClient() {

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        customViewCallback(callback)
        onFullscreenViewAdded(view)
        viewModel.onFullscreenModeChanged(true)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        viewModel.onFullscreenModeChanged(false)
    }
}
