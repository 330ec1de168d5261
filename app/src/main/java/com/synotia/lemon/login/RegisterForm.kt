/*
 * Opens the configured registration URL in a web view activity.
 */
package com.synotia.lemon.login

import android.app.Activity

import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.web.createWebViewActivityIntent

class RegisterForm(private val config: ClientConfig) {

  fun openRegistrationPage(activity: Activity) {
    val url = config.registerUrl
    // An empty registerUrl fails fast with IllegalStateException before any activity starts.
    if (url.isEmpty()) {
      throw IllegalStateException("Register URL is not set.")
    }
    activity.startActivity(createWebViewActivityIntent(activity, url))
  }

}
