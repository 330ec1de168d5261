/*
 * Cuts from startIndex through the first endCharacter, inclusive, or else to the end:
 * "id=12&x".substring(3, '&') is "12&".
 */
@file:JvmName("NewsManagerKt")

package com.synotia.lemon.news.detail.internal

fun String.substring(startIndex: Int, endCharacter: Char): String {
    val newsUrl = substring(startIndex)
    var count = 0
    newsUrl.forEach {
        if (it == endCharacter) {
            return substring(startIndex, startIndex + count + 1)
        }
        count++
    }
    return substring(startIndex)
}
