/*
 * Loads the network system user name and base URL from string resources when constructed, and
 * refuses to build if either is blank.
 */
package com.synotia.lemon.config

import android.content.Context
import androidx.annotation.StringRes
import com.synotia.lemon.R

class BackendConfig(context: Context) {

    val systemUserName: String
    val baseUrl: String

    companion object {
        private fun loadAndValidate(context: Context, @StringRes resId: Int): String {
            val value = context.getString(resId)
            // isBlank also rejects whitespace-only resources, and the exception escapes the init
            // block, so no partly filled instance exists.
            if (value.isBlank())
                throw IllegalStateException("Incomplete network config")
            return value
        }
    }

    init {
        systemUserName = loadAndValidate(context, R.string.networkSystemUserName)
        baseUrl = loadAndValidate(context, R.string.baseUrl)
    }

}
