package com.synotia.lemon.deeplink

// extra key for passing the deep link to the next activity
const val KEY_DEEP_LINK = "KEY_DEEP_LINK"
