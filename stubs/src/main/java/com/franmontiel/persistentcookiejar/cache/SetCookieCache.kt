// Stand-in for PersistentCookieJar's SetCookieCache: one cookie per name, domain and path; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache

import com.franmontiel.persistentcookiejar.cookieKey
import okhttp3.Cookie

class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) this.cookies[cookieKey(cookie)] = cookie
    }

    override fun iterator() = cookies.values.iterator()
}
