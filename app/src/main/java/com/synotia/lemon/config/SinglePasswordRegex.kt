/*
 * Holds an optional regex and an optional list of forbidden character sequences, both null by
 * default.
 */
package com.synotia.lemon.config

import kotlin.text.Regex

class SinglePasswordRegex(
    val regex: Regex? = null,
    val notAllowedCharacterSequences: List<String>? = null
)
