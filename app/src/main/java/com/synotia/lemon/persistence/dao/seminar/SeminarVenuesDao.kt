/*
 * Room access to the seminar venue table, read either by owning seminar id or by row key, with
 * list insert, single delete and a full wipe.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.SeminarVenue

@Dao
interface SeminarVenuesDao {

    @Insert
    fun insertAll(seminarVenues: List<SeminarVenue>)

    @Delete
    fun delete(seminarVenue: SeminarVenue)

    /**
     * Returns every venue row whose seminar id column equals the argument, or an empty list if
     * none match.
     */
    @Query("SELECT * FROM $IC_TABLE_SEMINAR_VENUE WHERE $IC_COLUMN_SEMINAR_ID = :seminarId")
    fun getAllWithSeminarId(seminarId: Int): List<SeminarVenue>

    @Query("SELECT * FROM $IC_TABLE_SEMINAR_VENUE WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): SeminarVenue

    @Query("DELETE FROM $IC_TABLE_SEMINAR_VENUE")
    fun deleteAll()

}
