/*
 * Room access to newsseen rows keyed by id: get returns null when no row matches, delete removes
 * only that id, and both inserts replace any row sharing a key.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.NewsSeen

@Dao
interface NewsSeenDao {
    @Query("SELECT * FROM newsseen")
    fun getAll(): List<NewsSeen>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(newsSeen: List<NewsSeen>)

    @Query("SELECT * FROM newsseen WHERE id = :id LIMIT 1")
    fun get(id: Int): NewsSeen?

    @Query("DELETE FROM newsseen")
    fun deleteAll()

    @Query("DELETE FROM newsseen WHERE id = :id")
    fun delete(id: Int)

    /**
     * Same replace-on-conflict rule as insertAll, for one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(newsSeen: NewsSeen)
}
