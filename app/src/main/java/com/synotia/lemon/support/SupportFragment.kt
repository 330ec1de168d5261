package com.synotia.lemon.support

const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
const val KEY_CONTENT_TITLE = "KEY_CONTENT_TITLE"
const val KEY_CONTENT_PRE_TITLE = "KEY_CONTENT_PRE_TITLE"
