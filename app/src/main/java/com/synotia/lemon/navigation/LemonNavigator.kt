package com.synotia.lemon.navigation

/**
 * Main navigation tags
 */
const val TAG_HOME = "TAG_HOME"
const val TAG_COURSE = "TAG_COURSE"
const val TAG_FORUM = "TAG_FORUM"
const val TAG_CHAT = "TAG_CHAT"
const val TAG_CHAT_MESSAGES = "TAG_CHAT_MESSAGES"
const val TAG_PROFILE = "TAG_PROFILE"

const val TAG_CERTIFICATES = "TAG_CERTIFICATES"
const val TAG_SEMINAR = "TAG_SEMINAR"
const val TAG_SEMINAR_FOLDER = "TAG_SEMINAR_FOLDER"
const val TAG_LEGAL = "TAG_LEGAL"

/**
 * News tags
 */
const val TAG_NEWS = "TAG_NEWS"
const val TAG_NEWS_DETAIL = "TAG_NEWS_DETAIL"
const val TAG_POINTS_OVERVIEW = "TAG_POINTS_OVERVIEW"

/**
 * Support tags
 */
const val TAG_SUPPORT = "TAG_SUPPORT"
/**
 * Content detail tags
 */
const val TAG_CONTENT_DETAIL = "TAG_CONTENT_DETAIL"
const val TAG_CATEGORY = "TAG_CATEGORY"

const val TAG_MANAGE_CONTENT = "TAG_MANAGE_CONTENT"

const val TAG_MANAGE_DOWNLOADED_CONTENT = "TAG_MANAGE_DOWNLOADED_CONTENT"

const val TAG_PNG_VIEW = "TAG_PNG_VIEW"
const val TAG_PDF_VIEW = "TAG_PDF_VIEW"

const val TAG_SEMINAR_DETAIL = "TAG_SEMINAR_DETAIL"

/**
 * Test contract request code
 */
const val REQUEST_CODE_CONTENT_TYPE_TEST = 9753
