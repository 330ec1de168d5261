/*
 * Passes each request on unchanged and, for .php URLs other than the server-error report, stores a
 * UTF-8 copy of the response body in preferences under a key built from the URL. Network failures
 * are logged and rethrown, while any failure in copying or saving is only logged, so a successful
 * response is still returned.
 */
package com.synotia.lemon.network

import com.synotia.lemon.util.loggedBodyPrefKey
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.nio.charset.StandardCharsets

class HttpBodyPersistenceInterceptor(private val prefsUtil: HttBodyPersistencePrefsUtil) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            Timber.d("<-- HTTP FAILED: $e")
            throw e
        }

        try {
            val url = chain.request().url.toUrl()

            // we only intercept PHP calls and exclude sendServerError request
            if (url.toString().endsWith(".php")
                    && !url.toString().contains("sendServerErrorFromMobile")) {
                val responseBody = response.body
                var responseBodyString : String? = null

                // clone the buffered body so the response stays readable
                responseBodyString = responseBody?.source()?.let {
                    // Loads the whole body into the source's buffer so the clone below holds all
                    // of it.
                    it.request(Long.MAX_VALUE)
                    it.buffer
                }?.clone()?.readString(StandardCharsets.UTF_8)

                // store response body as preference
                prefsUtil.saveString(loggedBodyPrefKey(url), responseBodyString)
                Timber.d("---- logging response in JsonLoggingInterceptor for $url")
            }
        } catch(e: Exception) {
            Timber.d("<-- Error in JsonLoggingInterceptor: $e")
        }

        return response
    }

    companion object {
        const val loggedJsonPrefKeyAppendix = "_logged_json"
    }
}
