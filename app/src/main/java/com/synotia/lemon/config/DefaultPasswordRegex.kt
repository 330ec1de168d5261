/*
 * Sets only a six-character minimum, with an empty regex list.
 */
package com.synotia.lemon.config

class DefaultPasswordRegex : PasswordRegex(minCharacters = 6, regex = emptyList())
