/*
 * Room access to the seminar folder table: bulk insert, single-row delete, reads of all rows or
 * one by key, and a full wipe, all as blocking calls.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.SeminarFolder

@Dao
interface SeminarFolderDao {

    /**
     * Under Room's default abort strategy, one clashing key fails the whole list.
     */
    @Insert
    fun insertAll(seminarFolder: List<SeminarFolder>)

    @Delete
    fun delete(seminarFolder: SeminarFolder)

    @Query("SELECT * FROM $IC_TABLE_SEMINAR_FOLDER")
    fun getAll(): List<SeminarFolder>

    @Query("SELECT * FROM $IC_TABLE_SEMINAR_FOLDER WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): SeminarFolder

    /**
     * Empties the whole table in one statement, whereas delete removes only the row matching the
     * entity's primary key.
     */
    @Query("DELETE FROM $IC_TABLE_SEMINAR_FOLDER")
    fun deleteAll()
}
