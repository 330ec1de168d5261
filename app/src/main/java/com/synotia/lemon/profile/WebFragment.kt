/*
 * Shows a web page in a fragment. Callers build its arguments with bundle, giving a URL and an
 * optional request body. Once the view exists, the WebView is configured first and then loaded, so
 * its client and settings apply to the first page.
 */
package com.synotia.lemon.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synotia.lemon.R
import com.synotia.lemon.generic.BaseFragment

class WebFragment : BaseFragment() {

    companion object {
        private const val KEY_ARGS_URL = "ARG_URL"
        private const val KEY_POST_DATA = "KEY_POST_DATA"

        /**
         * A null postData is stored as is and later makes loadUrl do a plain load.
         */
        fun bundle(url: String, postData: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ARGS_URL, url)
            bundle.putString(KEY_POST_DATA, postData)
            return bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_static_html, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<WebView>(R.id.webview)

        // If the layout has no view with this id, nothing is configured or loaded.
        if (webView != null) {
            setupWebView(webView)
            loadUrl(webView)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        val settings = webView.settings

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.allowFileAccess = true

    }

    private fun loadUrl(webView: WebView) {
        // Without a URL argument, the WebView stays blank.
        arguments?.getString(KEY_ARGS_URL)?.let { url ->
            val postData = arguments?.getString(KEY_POST_DATA)

            // Posts the data when present, otherwise falls back to a plain load
            postData?.let {
                // toByteArray encodes as UTF-8, so "a=1&b=2" becomes a 7-byte POST body.
                webView.postUrl(url, it.toByteArray())
            } ?: webView.loadUrl(url)
        }
    }
}
