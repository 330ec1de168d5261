/*
 * Declares top-level string key constants, compiled into JVM class HomeViewModelKt.
 */
@file:JvmName("HomeViewModelKt")

package com.synotia.lemon.home

const val KEY_LAST_HOME_REFRESH_DATE = "KEY_LAST_HOME_REFRESH_DATE"
/**
 * Its string value differs from the constant's name.
 */
const val KEY_FORCE_REFRESH_CONTENT = "KEY_FORCE_REFRESH_DATA"
