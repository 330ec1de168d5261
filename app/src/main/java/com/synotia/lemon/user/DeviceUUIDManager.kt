/*
 * Gives the device a stable identifier: the first getUUID call creates a random UUID in upper case
 * and stores it in the shared preferences, and later calls return the stored value.
 */
package com.synotia.lemon.user

import android.content.SharedPreferences

import java.util.Locale
import java.util.UUID

class DeviceUUIDManager(private val sharedPreferences: SharedPreferences) {

    fun getUUID(): String {
        // apply returns the new value after queuing the save.
        return getStoredUUID() ?: createUUID().apply { saveStoredUUID(this) }
    }

    private fun createUUID() = UUID.randomUUID().toString().toUpperCase(Locale.ROOT)

    private fun getStoredUUID() = sharedPreferences.getString(KEY_DEVICE_UDID, null)

    private fun saveStoredUUID(uuid: String) {
        sharedPreferences.edit().putString(KEY_DEVICE_UDID, uuid).apply()
    }
}
