/*
 * Room queries for the seminar table: bulk inserts that replace existing rows, delete by entity,
 * reads of all rows, of rows in one folder or of one row by key, and a full wipe.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Seminar

@Dao
interface SeminarsDao {

    /**
     * With REPLACE, a seminar whose key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(seminar: List<Seminar>)

    @Delete
    fun delete(seminars: Seminar)

    @Query("SELECT * FROM $IC_TABLE_SEMINAR")
    fun getAll(): List<Seminar>

    @Query("SELECT * FROM $IC_TABLE_SEMINAR WHERE $IC_COLUMN_SEMINAR_FOLDER_ID = :seminarFolderId")
    fun getAllWithFolderId(seminarFolderId: Int): List<Seminar>

    @Query("SELECT * FROM $IC_TABLE_SEMINAR WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): Seminar

    @Query("DELETE FROM $IC_TABLE_SEMINAR")
    fun deleteAll()
}
