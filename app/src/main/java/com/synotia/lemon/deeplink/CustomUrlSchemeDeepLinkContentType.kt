/*
 * Maps a deep link host to a content type. Matching is exact and case-sensitive, so null, "Course"
 * or "seminar_venue" all become UNKNOWN.
 */
package com.synotia.lemon.deeplink

enum class CustomUrlSchemeDeepLinkContentType {
    CONTENT,
    COURSE,
    NEWS,
    CHAT,
    SEMINAR,
    SEMINAR_VENUE,
    UNKNOWN;

    companion object {
        fun from(input: String?) = when (input) {
            "content" -> CONTENT
            "course" -> COURSE
            "news" -> NEWS
            "chat" -> CHAT
            "seminar" -> SEMINAR
            "seminarvenue" -> SEMINAR_VENUE
            else -> UNKNOWN
        }
    }
}
