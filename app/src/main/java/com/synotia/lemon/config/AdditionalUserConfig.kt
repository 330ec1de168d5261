/*
 * Persists per-user feature switches and greeting settings in SharedPreferences. Each property's
 * getter reads and its setter writes straight through to storage, so the object caches nothing.
 * Booleans go through saveBool and getBool, and nullable strings through saveString and getString.
 * The two integer lists are serialized with the injected Gson by util extensions.
 */
package com.synotia.lemon.config

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synotia.lemon.util.getArrayList
import com.synotia.lemon.util.saveArrayList
import com.synotia.lemon.util.saveString
import timber.log.Timber

class AdditionalUserConfig(private val sharedPrefs: SharedPreferences, private val gson: Gson) {

    /**
     * Reads true for a key never written, so collecting points counts as on until something stores
     * false.
     */
    var collectPointsEnabled: Boolean
        get() = getBool(KEY_COLLECT_POINTS)
        set(value) {
            saveBool(KEY_COLLECT_POINTS, value)
        }

    var redeemPointsEnabled: Boolean
        get() = getBool(KEY_REDEEM_POINTS)
        set(value) {
            saveBool(KEY_REDEEM_POINTS, value)
        }

    var forumEnabled: Boolean
        get() = getBool(KEY_FORUM)
        set(value) {
            saveBool(KEY_FORUM, value)
        }

    var chatEnabled: Boolean
        get() = getBool(KEY_CHAT)
        set(value) {
            saveBool(KEY_CHAT, value)
        }

    var newsEnabled: Boolean
        get() = getBool(KEY_NEWS)
        set(value) {
            saveBool(KEY_NEWS, value)
        }

    var seminarsEnabled: Boolean
        get() = getBool(KEY_SEMINARS)
        set(value) {
            saveBool(KEY_SEMINARS, value)
        }

    var certificatesEnabled: Boolean
        get() = getBool(KEY_CERTIFICATES)
        set(value) {
            saveBool(KEY_CERTIFICATES, value)
        }

    /**
     * Null until a greeting has been saved.
     */
    var userGreeting: String?
        get() = getString(KEY_USER_GREETING, null)
        set(value) {
            saveString(KEY_USER_GREETING, value)
        }

    var userGreetingIds: List<Int>?
        get() = sharedPrefs.getArrayList<Int>(KEY_USER_GREETING_IDS, gson)
        set(value) {
            // Any exception while serializing or storing the list is logged at debug level and
            // swallowed, so callers cannot tell the write failed.
            try {
                sharedPrefs.saveArrayList(KEY_USER_GREETING_IDS, value, gson)
            } catch (e: Exception) {
                Timber.d("Error saving userGreetingIds: $e")
            }
        }

    var userGreetingButtonIds: List<Int>?
        get() = sharedPrefs.getArrayList<Int>(KEY_USER_GREETING_BUTTON_IDS, gson)
        set(value) {
            try {
                sharedPrefs.saveArrayList(KEY_USER_GREETING_BUTTON_IDS, value, gson)
            } catch (e: Exception) {
                Timber.d("Error saving userGreetingButtonIds: $e")
            }
        }

    var redeemPointsCustomUrl: String?
        get() = getString(KEY_REDEEM_POINTS_CUSTOM_URL, null)
        set(value) {
            saveString(KEY_REDEEM_POINTS_CUSTOM_URL, value)
        }

    private fun saveBool(key: String, value: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after this sees the new value.
        sharedPrefs.edit().putBoolean(key, value).apply()
    }

    // Features are enabled unless explicitly switched off
    private fun getBool(key: String): Boolean {
        return sharedPrefs.getBoolean(key, true)
    }

    private fun saveString(key: String, value: String?) {
        // With an explicit receiver this resolves to the imported util extension, not back to this
        // private method.
        sharedPrefs.saveString(key, value)
    }

    private fun getString(key: String, defaultValue: String?): String? {
        return sharedPrefs.getString(key, defaultValue)
    }
}

private const val KEY_COLLECT_POINTS = "KEY_COLLECT_POINTS"
private const val KEY_REDEEM_POINTS = "KEY_REDEEM_POINTS"
private const val KEY_FORUM = "KEY_FORUM"
private const val KEY_CHAT = "KEY_CHAT"
private const val KEY_NEWS = "KEY_NEWS"
private const val KEY_SEMINARS = "KEY_SEMINARS"
private const val KEY_CERTIFICATES = "KEY_CERTIFICATES"
/**
 * Saved values live under these string values, so changing one leaves earlier data unreachable
 * under the new key.
 */
private const val KEY_USER_GREETING = "greeting_code"
private const val KEY_USER_GREETING_IDS = "greeting_ids"
private const val KEY_USER_GREETING_BUTTON_IDS="greeting_button_ids"
private const val KEY_REDEEM_POINTS_CUSTOM_URL = "KEY_REDEEM_POINTS_CUSTOM_URL"
