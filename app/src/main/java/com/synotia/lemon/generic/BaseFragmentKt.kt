/*
 * Argument key under which a fragment's back-button title is stored and read.
 */
package com.synotia.lemon.generic

const val KEY_FRAGMENT_BACK_TITLE = "KEY_FRAGMENT_BACK_TITLE"
