/*
 * Password rule: at least 8 characters, needing lowercase, uppercase, digit and one listed symbol.
 */
package com.synotia.lemon.config

import kotlin.text.Regex

class GilaPasswordRegex : PasswordRegex(
    8,
    listOf(
        SinglePasswordRegex(Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[@#ÄÖÜäöüÄÖÜ\\^!°\\$%&}{\\]\\[\\(\\)=?\\\\\\/ß<>,;.:\\-\\_'\\+\\~\\*\\|]).{8,}$"))
    )
)
