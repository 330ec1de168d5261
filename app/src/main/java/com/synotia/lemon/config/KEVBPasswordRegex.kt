/*
 * Password rule: at least 10 characters, needing lowercase, uppercase, digit and one
 * non-alphanumeric, non-space character.
 */
package com.synotia.lemon.config

import kotlin.text.Regex

class KEVBPasswordRegex : PasswordRegex(
    10,
    listOf(
        SinglePasswordRegex(Regex("^(?=.{10,})((?=.*[a-zöäü])(?=.*[A-ZÖÄÜ])(?=.*[0-9])(?=.*[^a-zöäüA-ZÖÄÜ0-9\\s])).*$"))
    )
)
