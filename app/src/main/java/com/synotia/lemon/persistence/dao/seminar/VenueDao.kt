/*
 * Room access to the venue table: list insert, keyed delete, reads of all rows or one by key, and
 * a full wipe.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.Venue

@Dao
interface VenueDao {

    /**
     * As plain functions, these calls block, and Room rejects them on the main thread unless the
     * database permits it.
     */
    @Insert
    fun insertAll(venues: List<Venue>)

    @Delete
    fun delete(venue: Venue)

    @Query("SELECT * FROM $IC_TABLE_VENUE")
    fun getAll(): List<Venue>

    @Query("SELECT * FROM $IC_TABLE_VENUE WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): Venue

    @Query("DELETE FROM $IC_TABLE_VENUE")
    fun deleteAll()
}
