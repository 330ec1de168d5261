/*
 * Substring search over search_results.
 */
package com.synotia.lemon.persistence.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Query

@Dao
interface SearchDao {
    /**
     * A row matches if any of the three columns contains the query; the caller closes the returned
     * Cursor.
     */
    @Query("SELECT * FROM search_results WHERE course_locative LIKE '%' || :query || '%' OR course_header LIKE '%' || :query || '%' OR subheader LIKE '%' || :query || '%'")
    fun search(query: String): Cursor
}
