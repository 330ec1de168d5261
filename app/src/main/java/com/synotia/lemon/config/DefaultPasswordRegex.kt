package com.synotia.lemon.config

class DefaultPasswordRegex : PasswordRegex(minLength = 6, regexes = emptyList())
