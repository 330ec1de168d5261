/*
 * Room access to the links between seminar venues and trainers: it inserts and deletes rows,
 * fetches the rows for one venue id, and clears the table.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.SeminarVenueTrainer

@Dao
interface SeminarVenueTrainersDao {

    @Insert
    fun insertAll(seminarVenueTrainers: List<SeminarVenueTrainer>)

    @Delete
    fun delete(seminarVenueTrainer: SeminarVenueTrainer)

    /**
     * An unknown venue id gives an empty list, not an error.
     */
    @Query("SELECT * FROM $IC_TABLE_SEMINAR_VENUE_TRAINER WHERE $IC_COLUMN_SEMINAR_VENUE_ID = :seminarVenueId")
    fun getAll(seminarVenueId: Int): List<SeminarVenueTrainer>

    @Query("DELETE FROM $IC_TABLE_SEMINAR_VENUE_TRAINER")
    fun deleteAll()

}
