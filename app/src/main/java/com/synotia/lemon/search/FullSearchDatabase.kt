/*
 * Starts a substring search through the DAO on the IO dispatcher and returns the pending cursor
 * result.
 */
package com.synotia.lemon.search

import android.database.Cursor
import com.synotia.lemon.persistence.dao.SearchDao
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class FullSearchDatabase(private val searchDao: SearchDao) {

    fun findAsync(query: String): Deferred<Cursor>? {

        // Blank queries return null without a DAO call.
        if (query.isBlank()) return null

        return GlobalScope.async(Dispatchers.IO) {
            searchDao.search("%$query%")
        }
    }
}
