package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.News

@Dao
interface NewsDao {
    @Query("SELECT * FROM news ORDER BY id")
    fun getAll(): List<News>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(news: List<News>)

    /**
     * Returns the News entry with the given id, or null if this news item has been deleted since then.
     */
    @Query("SELECT * FROM news WHERE id = :id LIMIT 1")
    fun get(id: Int): News?

    @Query("DELETE FROM news")
    fun deleteAll()
}
