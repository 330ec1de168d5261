/*
 * Shows a URL from an intent in an in-app WebView with close, back and forward buttons. If the URL
 * carries the external-browser marker, it is first handed to an outside app instead.
 * createWebViewActivityIntent packs the URL and an optional POST body into extras. onCreate
 * inflates the layout and calls loadUrl, which reads those extras and chooses a POST or a GET
 * load. Links tapped inside the page load in the same WebView, while ProgressWebViewClient drives
 * the progress bar.
 */
package com.synotia.lemon.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.synotia.lemon.BaseActivity
import com.synotia.lemon.databinding.ActivityWebBinding

private const val KEY_WEB_URL = "KEY_WEB_URL"

private const val KEY_POST_DATA = "KEY_POST_DATA"


/**
 * A null postData is stored as a null extra, which makes loadUrl do a plain GET.
 */
fun createWebViewActivityIntent(context: Context, url: String, postData: String? = null): Intent {

    return Intent(context, WebViewActivity::class.java).apply {
        putExtra(KEY_WEB_URL, url)
        putExtra(KEY_POST_DATA, postData)
    }
}


class WebViewActivity : BaseActivity() {

    /**
     * Query parameter that marks a URL for an external app; it is removed before the URL is passed
     * on.
     */
    private val openExternalAppScheme = "lemon_open_in_external_browser=1"

    override val showSlideTransition = true

    private lateinit var binding: ActivityWebBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadUrl()
        binding.close.setOnClickListener {
            finish()
        }

        binding.backward.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.forward.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }
    }

    private fun loadUrl() {
        val url = intent.getStringExtra(KEY_WEB_URL) ?: ""

        // Plain substring match, so the marker is detected anywhere in the URL.
        if (url.contains(openExternalAppScheme)) {

            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(stripExternalAppScheme(url)),
            )

            startActivity(intent)
            finish()
        }

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true

            val postData = intent.getStringExtra(KEY_POST_DATA)

            if (postData != null) {
                // The body is sent as the string's UTF-8 bytes.
                postUrl(url, postData.toByteArray())
            } else {
                loadUrl(url)
            }

            webViewClient = object : ProgressWebViewClient(binding.progressBar) {

                // Returning false keeps every followed link inside this WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
            }
        }
    }

    private fun stripExternalAppScheme(uri: String) =
        uri.replace("&$openExternalAppScheme", "")
            .replace("?$openExternalAppScheme", "")
}
