/*
 * Receives a deep link, stores its URI string through the custom-scheme handler, and forwards it
 * as an extra to the main activity when user data exists or to the splash screen otherwise, then
 * finishes itself.
 */
package com.synotia.lemon.deeplink

import android.content.Intent
import android.os.Bundle
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.user.UserDataProvider
import org.koin.android.ext.android.inject

class DeepLinkActivity : BaseActivity() {

    private val userDataProvider: UserDataProvider by inject()
    private val customSchemeUrlDeepLinkHandler: CustomSchemeUrlDeepLinkHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleDeepLink()
        finish()
    }

    private fun handleDeepLink() {
        // The block also runs when the intent has no data, so a null link is still persisted and
        // forwarded.
        intent?.data.let { data ->

            val nextActivityClass =
                if (isLoggedIn()) LemonActivity::class.java else SplashActivity::class.java

            val deepLink = data?.toString()

            customSchemeUrlDeepLinkHandler.persistDeepLink(deepLink)

            // putExtra returns the same Intent, so run yields the configured intent.
            val nextActivityIntent = Intent(this, nextActivityClass).run {
                putExtra(KEY_DEEP_LINK, deepLink)
            }

            startActivity(nextActivityIntent)
        }
    }


    private fun isLoggedIn(): Boolean {
        return !userDataProvider.isEmpty()
    }

    override val showSlideTransition = false
}
