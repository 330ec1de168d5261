package com.synotia.lemon.wbt

const val EXTRA_CONTENT_ID = "extra_content_id"
const val EXTRA_TITLE = "extra_title"
const val EXTRA_PROGRESS = "extra_progress"
const val EXTRA_IS_FEEDBACK_FORM = "extra_is_feedback_form"
const val EXTRA_COOKIE = "extra_cookie"
