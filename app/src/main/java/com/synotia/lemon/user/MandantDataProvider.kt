/*
 * Exposes mandant settings as properties read from and written to the shared preferences on every
 * access, with nothing cached in the object. The settings are the id, the name, and the URL and
 * file name of the logo and of the certificate background. The keys come from the module-internal
 * constants in MandantDataProviderKt.
 */
package com.synotia.lemon.user

import android.content.SharedPreferences

import com.synotia.lemon.util.saveString

class MandantDataProvider(private val sharedPrefs: SharedPreferences) {

    /**
     * Reads -1 when no id has been stored, through getInt's default.
     */
    var id: Int
        get() = getInt(KEY_ID)
        set(value) = saveInt(KEY_ID, value)

    /**
     * Each string property reads null when nothing is stored under its key.
     */
    var name: String?
        get() = getString(KEY_NAME)
        set(value) = saveString(KEY_NAME, value)

    var logoUrl: String?
        get() = getString(KEY_LOGO_URL)
        set(value) = saveString(KEY_LOGO_URL, value)

    var logoFilename: String?
        get() = getString(KEY_LOGO_FILENAME)
        set(value) = saveString(KEY_LOGO_FILENAME, value)

    var certificateBackgroundUrl: String?
        get() = getString(KEY_CERTIFICATE_BACKGROUND_URL)
        set(value) = saveString(KEY_CERTIFICATE_BACKGROUND_URL, value)

    var certificateBackgroundFilename: String?
        get() = getString(KEY_CERTIFICATE_BACKGROUND_FILENAME)
        set(value) = saveString(KEY_CERTIFICATE_BACKGROUND_FILENAME, value)


    /**
     * apply writes to disk asynchronously, but later reads through these preferences already see
     * the new value.
     */
    private fun saveInt(key: String, value: Int) = sharedPrefs.edit().putInt(key, value).apply()
    private fun getInt(key: String, defaultValue: Int = -1): Int = sharedPrefs.getInt(key, defaultValue)
    private fun saveString(key: String, value: String?) = sharedPrefs.saveString(key, value)
    private fun getString(key: String, defaultValue: String? = null): String? = sharedPrefs.getString(key, defaultValue)
}
