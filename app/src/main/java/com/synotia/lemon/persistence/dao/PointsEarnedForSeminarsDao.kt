/*
 * Room access to pointsearnedforseminar rows: insertAll replaces rows whose keys already exist,
 * and deleteAll empties the table.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.PointsEarnedForSeminar

@Dao
interface PointsEarnedForSeminarsDao {
    /**
     * No ORDER BY, so the order of the rows is not fixed.
     */
    @Query("SELECT * FROM pointsearnedforseminar")
    fun getAll(): List<PointsEarnedForSeminar>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(pointsEarnedForSeminars: List<PointsEarnedForSeminar>)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM pointsearnedforseminar WHERE id = :id LIMIT 1")
    fun get(id: Int): PointsEarnedForSeminar?

    @Query("DELETE FROM pointsearnedforseminar")
    fun deleteAll()
}
