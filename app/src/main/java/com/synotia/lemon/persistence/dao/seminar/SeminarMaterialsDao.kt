/*
 * Room access to the seminar materials table, with the same calls as the folder DAO: list insert,
 * row delete, reads by key or in full, and a wipe.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.SeminarMaterial

@Dao
interface SeminarMaterialsDao {

    @Insert
    fun insertAll(seminarMaterials: List<SeminarMaterial>)

    @Delete
    fun delete(seminarMaterial: SeminarMaterial)

    @Query("SELECT * FROM $IC_TABLE_SEMINAR_MATERIALS")
    fun getAll(): List<SeminarMaterial>

    /**
     * Matches on the key column, so it yields at most one material.
     */
    @Query("SELECT * FROM $IC_TABLE_SEMINAR_MATERIALS WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): SeminarMaterial

    @Query("DELETE FROM $IC_TABLE_SEMINAR_MATERIALS")
    fun deleteAll()

}
