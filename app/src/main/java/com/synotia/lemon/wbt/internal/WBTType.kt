/*
 * Enumerates four module-internal constants naming progress-tracking kinds, including no tracking.
 */
package com.synotia.lemon.wbt.internal

internal enum class WBTType {
    NO_PROGRESS_TRACKING,
    ARTICULATE_RISE_X_API,
    STORYLINE,
    LEMON_CONTENT_TRACKING
}
