/*
 * Holds the preference key for the stored device identifier.
 */
@file:JvmName("DeviceUUIDManagerKt")

package com.synotia.lemon.user

const val KEY_DEVICE_UDID = "KEY_DEVICE_UDID"
