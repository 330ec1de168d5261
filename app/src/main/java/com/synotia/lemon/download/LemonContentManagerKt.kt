/*
 * Key prefixes for LemonContentManager; each entry adds the content id.
 */
@file:JvmName("LemonContentManagerKt")

package com.synotia.lemon.download

const val KEY_CONTENT_FILENAME = "KEY_CONTENT_FILENAME"
const val KEY_CONTENT_MODIFIED_DATE = "KEY_CONTENT_MODIFIED_DATE"
