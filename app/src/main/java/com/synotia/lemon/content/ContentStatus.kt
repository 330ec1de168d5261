/*
 * Enumerates seven status values for content items, including NONE.
 */
package com.synotia.lemon.content

enum class ContentStatus {
    NEW,
    NEWER_ON_SERVER,
    HAS_SEEN_NOT_LOADED,
    FILE_NAME_MISSING,
    URL_MISSING,
    COURSE_MULTIPLE,
    NONE
}
