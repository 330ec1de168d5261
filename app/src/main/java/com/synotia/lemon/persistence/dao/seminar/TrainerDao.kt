/*
 * Room access to the trainer table: list insert, keyed delete, reads of all rows or one by key,
 * and a full wipe.
 */
package com.synotia.lemon.persistence.dao.seminar

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.synotia.lemon.persistence.Trainer

@Dao
interface TrainerDao {

    @Insert
    fun insertAll(trainers: List<Trainer>)

    /**
     * Room picks the row to remove by the entity's primary key, not by its other fields.
     */
    @Delete
    fun delete(trainer: Trainer)

    @Query("SELECT * FROM $IC_TABLE_TRAINER")
    fun getAll(): List<Trainer>

    @Query("SELECT * FROM $IC_TABLE_TRAINER WHERE $IC_COLUMN_KEY = :id")
    fun get(id: Int): Trainer

    @Query("DELETE FROM $IC_TABLE_TRAINER")
    fun deleteAll()
}
