// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps cookies in SharedPreferences as Set-Cookie strings.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.cookieKey
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    fun loadAll(): List<Cookie> = sharedPreferences.all.mapNotNull { (key, value) ->
        Cookie.parse(key.substringBefore('|').toHttpUrl(), value as String)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        // Stores each cookie's Set-Cookie text, where the library stores a serialized encoding, so
        // the stored values differ.
        for (cookie in cookies) editor.putString(cookieKey(cookie), cookie.toString())
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) editor.remove(cookieKey(cookie))
        editor.apply()
    }
}
