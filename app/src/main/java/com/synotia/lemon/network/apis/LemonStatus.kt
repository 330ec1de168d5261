/*
 * Lets response types expose a nullable status and message.
 */
package com.synotia.lemon.network.apis

interface LemonStatus{
    val status: String?

    val message: String?
}
