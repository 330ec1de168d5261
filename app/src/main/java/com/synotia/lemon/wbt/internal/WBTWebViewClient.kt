/*
 * Intercepts navigations from the WBT WebView. Lemon-scheme URLs are parsed by host into progress,
 * cookie and feedback updates on the view model, or answered by passing the stored cookie back to
 * the page. For http(s) URLs, only those on WBTActivity.SERVER_HOST load in place, and every other
 * host goes to the view model.
 */
package com.synotia.lemon.wbt.internal

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.synotia.lemon.wbt.WBTActivity
import com.synotia.lemon.wbt.WBTViewModel

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import org.json.JSONObject

import timber.log.Timber

/**
 * Handles the lemon scheme callbacks of the WBT content and passes http(s) links on to the view model.
 */
class WBTWebViewClient(
    private val viewModel: WBTViewModel,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val uri = Uri.parse(url)

        when (uri.scheme) {
            "lemon" -> {

                when (uri.host) {

                    "save_progress" -> {

                        // Parameters are read by position, not by name: first is progress, third
                        // cookie value, fourth cookie key, and the second is never read.
                        val params = url?.substringAfter("?")?.split("&") ?: return true
                        var progress = 0.0
                        var cookie = ""
                        var cookieKey = ""
                        var cookieValue = ""
                        if (params.size >= 2) {
                            progress = try {
                                params[0].split("=")[1].toDouble()
                            } catch (ex: Exception) {
                                0.0
                            }
                        }
                        if (params.size >= 3) {
                            cookieValue = try {
                                URLDecoder.decode(params[2].split("=")[1], "UTF-8")
                            } catch (ex: Exception) {
                                ""
                            }
                        }
                        if (params.size >= 4) {
                            cookieKey = try {
                                URLDecoder.decode(params[3].split("=")[1], "UTF-8")
                            } catch (ex: Exception) {
                                ""
                            }
                        }

                        // With exactly three params the key stays empty, so the cookie ends with
                        // the divider.
                        if (params.size >= 3) {
                            cookie = "$cookieValue[lemon_param_divider]$cookieKey"
                            viewModel.onCookieUpdated(cookie)
                        }

                        // A lone param is read as progress; without "=" it becomes 0.0.
                        if (params.size == 1) {
                            progress = try {
                                params[0].split("=")[1].toDouble()
                            } catch (ex: Exception) {
                                0.0
                            }
                        }

                        viewModel.onWBTProgressChanges(progress)
                    }


                    "save_cookie" -> {

                        // Takes everything after the first "=" without URL-decoding it, or an
                        // empty string if there is none.
                        val cookie = url?.substringAfter("=", "") ?: ""

                        viewModel.onCookieUpdated(cookie)
                    }

                    "get_cookie" -> {

                        // JSONObject.quote turns the cookie into an escaped JavaScript string
                        // literal.
                        view?.evaluateJavascript("javascript:lemon_setCookie(${JSONObject.quote(viewModel.cookie)});") { }
                    }

                    "save_feedback" -> {

                        val query = url?.substringAfter("?") ?: return true
                        val feedback = try {
                            // Only the text between the first and second "=" is kept.
                            query.split("=")[1]
                        } catch (ex: Exception) {
                            null
                        }

                        if (feedback != null) {
                            // Falls back to the raw value when decoding fails.
                            viewModel.onFeedbackFormSubmitted(try { URLDecoder.decode(feedback, StandardCharsets.UTF_8.name()) } catch (ex: Exception) { feedback })
                        }
                    }
                }

                // Returning true for every lemon URL, including unknown hosts, stops the WebView
                // from navigating.
                return true
            }
            "http", "https" -> {

                if (uri.host == WBTActivity.SERVER_HOST) {
                    // False lets the WebView load the server page itself.
                    return false
                }

                if (uri.host == "lemon") {
                    if (uri.path == "/quit") {
                        viewModel.onWBTQuit()
                    }
                    return true
                }

                Timber.d("----- load external: $url")
                if (url != null) {
                    viewModel.onExternalLinkOpen(url)
                }
                return true
            }
        }
        // Any other scheme is left to the WebView's default handling.
        return false
    }
}
