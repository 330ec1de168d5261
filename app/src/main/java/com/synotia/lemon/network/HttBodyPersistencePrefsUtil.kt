/*
 * Wraps one SharedPreferences instance to save, read and remove string values by key; removal is
 * written with apply(), which does not wait for the disk write.
 */
package com.synotia.lemon.network

import android.content.SharedPreferences
import com.synotia.lemon.util.saveString

class HttBodyPersistencePrefsUtil(private val sharedPrefs: SharedPreferences) {

    fun saveString(key: String, value: String?) {
        sharedPrefs.saveString(key, value)
    }

    fun getString(key: String, default: String?): String? {
        return sharedPrefs.getString(key, default)
    }

    fun clearValue(key: String) {
        sharedPrefs.edit().remove(key).apply()
    }
}
