/*
 * Builds an 8-character rule whose regex needs either a lowercase letter, an uppercase letter and
 * a non-letter, or a digit, a symbol and a letter.
 */
package com.synotia.lemon.config

import kotlin.text.Regex

class DatevPasswordRegex : PasswordRegex(
    minCharacters = 8,
    regex = listOf(
        SinglePasswordRegex(
            regex = Regex("^(?=.{8,})((?=.*[a-zöäü])(?=.*[A-ZÖÄÜ])(?=.*[^a-zA-ZöäüÖÄÜ\\s])|(?=.*\\d)(?=.*[^a-zöäüA-ZÖÄÜ0-9\\s])(?=.*[a-zA-ZöäüÖÄÜ])).*\$")
        )
    )
)
