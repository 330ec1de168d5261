/*
 * Stores a custom-scheme deep link in shared preferences, then reads it back once, clears it, and
 * parses it into an id and a content type. Only URIs whose scheme matches the
 * urlSchemeCustomDeepLinks string are accepted. The host picks the type, and the query value after
 * "=" gives the id. persistDeepLink must run before retrieveAndDeleteDeepLink, and a second
 * retrieve returns null.
 */
package com.synotia.lemon.deeplink

import android.content.Context
import android.content.SharedPreferences
import com.synotia.lemon.R
import java.net.URI
import timber.log.Timber

class CustomSchemeUrlDeepLinkHandler(
    private val sharedPreferences: SharedPreferences
) {

    private companion object {
        // don't change, used as key in shared preferences
        @Deprecated("stored in ciphered prefs now")
        const val CUSTOM_URL_SCHEME_DEEP_LINK_KEY = "CUSTOM_URL_SCHEME_DEEP_LINK_KEY"
    }

    fun persistDeepLink(deepLink: String?) {
        sharedPreferences.edit()
            .putString(CUSTOM_URL_SCHEME_DEEP_LINK_KEY, deepLink)
            .apply()
    }

    fun retrieveAndDeleteDeepLink(context: Context): CustomUrlSchemeDeepLinkData? {

        val deepLink = sharedPreferences.getString(CUSTOM_URL_SCHEME_DEEP_LINK_KEY, null)

        // remove deep link after retrieving it
        sharedPreferences
            .edit()
            .putString(CUSTOM_URL_SCHEME_DEEP_LINK_KEY, null)
            .apply()

        // The stored value is cleared before parsing, so a link that fails to parse is discarded
        // too.
        val deepLinkData = deepLink.convertToCustomDeepLinkData(context)

        Timber.i("---- deep link data: $deepLinkData")

        return deepLinkData
    }

    private fun String?.convertToCustomDeepLinkData(context: Context): CustomUrlSchemeDeepLinkData? {
        if (this == null) {
            return null
        }

        return runCatching { URI.create(this) }.getOrNull()?.let { uri ->
            if (uri.scheme == context.getString(R.string.urlSchemeCustomDeepLinks)) {
                uri.host?.let { linkTypeAsString ->
                    uri.query?.let { query ->
                        try {
                            query
                                .split("=")[1]
                                .toInt()
                                .let {
                                    CustomUrlSchemeDeepLinkData(
                                        it,
                                        CustomUrlSchemeDeepLinkContentType.from(linkTypeAsString)
                                    )
                                }
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
            } else {
                null
            }
        }
    }
}
