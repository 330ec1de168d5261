package com.synotia.lemon.wbt

fun String.replaceAfterLastIncluding(delimiter: String, replacement: String, missingDelimiterValue: String = this): String {
    val index = this.lastIndexOf(delimiter)
    return if (index == -1) missingDelimiterValue else this.replaceRange(index, this.length, replacement)
}
