/*
 * Sends Logging output to Android logcat under the tag "Log", at debug and error levels.
 */
package com.synotia.lemon.util

import android.util.Log

class DebugLogging : Logging {
    override fun debug(msg: String) {
        Log.d("Log", msg)
    }

    override fun logError(msg: String, exception: Exception) {
        Log.e("Log", msg, exception)
    }
}
