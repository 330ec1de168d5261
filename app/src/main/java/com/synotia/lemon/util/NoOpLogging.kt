/*
 * Implements Logging by ignoring every debug and error call it receives.
 */
package com.synotia.lemon.util

class NoOpLogging : Logging {
    override fun debug(msg: String) {
    }

    override fun logError(msg: String, exception: Exception) {
    }
}
