/*
 * Intercepts link taps in the news WebView and dispatches them by URI scheme. mailto starts a
 * send-to intent, lemon links become navigation requests on the view model, and any other link
 * opens in a separate web view activity. Every non-null webView and url pair is reported as
 * handled, so the tapped page never loads in place.
 */
package com.synotia.lemon.news.detail.internal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.news.detail.NewsDetailViewModel
import com.synotia.lemon.web.createWebViewActivityIntent
import java.util.Locale
import timber.log.Timber

class NewsWebViewClient(
    private val viewModel: NewsDetailViewModel
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        url: String?
    ): Boolean {
        if (webView != null && url != null) {
            val uri = Uri.parse(url)

            when (uri.scheme) {
                "mailto" -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = uri
                    intent.putExtra(Intent.EXTRA_SUBJECT, "")

                    try {
                        (webView.context as? LemonActivity)?.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Timber.e(ex)
                    }
                }

                "lemon" -> {
                    val encodedId = "="
                    val contentId = url.substring(url.indexOf(encodedId) + encodedId.length, url.length)

                    try {
                        val id = contentId.toInt()
                        // Content is checked before course, so a url containing both words
                        // navigates to content; with neither word, the tap is swallowed.
                        if (url.toLowerCase(Locale.ROOT).contains("content"))
                            viewModel.navigateToAsset(id, false)
                        else if (url.toLowerCase(Locale.ROOT).contains("course"))
                            viewModel.navigateToAsset(id, true)
                    }
                    catch (ex: NumberFormatException) {
                        Timber.e(ex)
                    }
                }

                else -> {
                    // Open all other links in the WebViewActivity
                    val anotherWebViewIntent = createWebViewActivityIntent(webView.context, url)
                    (webView.context as? LemonActivity)?.startActivity(anotherWebViewIntent)
                }
            }

            return true
        }

        return false

    }
}
