/*
 * Logging contract with debug and error calls; logError's message defaults to empty.
 */
package com.synotia.lemon.util

interface Logging {
    fun debug(msg: String)
    fun logError(msg: String = "", exception: Exception)
}
