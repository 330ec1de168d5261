/*
 * Pairs a minimum character count with a list of single-pattern rules; subclasses set both.
 */
package com.synotia.lemon.config

open class PasswordRegex(
    val minCharacters: Int,
    val regex: List<SinglePasswordRegex>
)
