/*
 * Parsed deep link that pairs the query id with its content type.
 */
package com.synotia.lemon.deeplink

data class CustomUrlSchemeDeepLinkData(
    val id: Int,
    val type: CustomUrlSchemeDeepLinkContentType
)
