/*
 * Defines the module-internal preference keys used by MandantDataProvider, each key string
 * matching its constant's name.
 */
@file:JvmName("MandantDataProviderKt")

package com.synotia.lemon.user

internal const val KEY_NAME = "KEY_NAME"
internal const val KEY_ID = "KEY_ID"
internal const val KEY_LOGO_URL = "KEY_LOGO_URL"
internal const val KEY_LOGO_FILENAME = "KEY_LOGO_FILENAME"
internal const val KEY_CERTIFICATE_BACKGROUND_URL = "KEY_CERTIFICATE_BACKGROUND_URL"
internal const val KEY_CERTIFICATE_BACKGROUND_FILENAME = "KEY_CERTIFICATE_BACKGROUND_FILENAME"
