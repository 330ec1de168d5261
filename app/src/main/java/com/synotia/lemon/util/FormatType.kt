package com.synotia.lemon.util

/**
 * Specifies how a date should be converted to a [String].
 */
enum class FormatType {
    Full,
    OnlyTime
}
