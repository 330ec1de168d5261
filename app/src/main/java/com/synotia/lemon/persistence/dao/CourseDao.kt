/*
 * Room access to the courses table. No query here has an ORDER BY, so lists come back in whatever
 * order SQLite yields.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Course

@Dao
interface CourseDao {
    @Query("SELECT * from courses")
    fun getAll(): List<Course>

    /**
     * Both flags must be 1, so a course that has a banner but is hidden is left out.
     */
    @Query("SELECT * from courses WHERE hasBanner = 1 AND visible = 1")
    fun getAllVisibleWithBanner(): List<Course>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<Course>)

    @Delete
    fun delete(product: Course)

    @Query("SELECT * from courses WHERE id = :id")
    fun get(id: Int): Course

    /**
     * This overload of getAll keeps only the courses whose id is in ids; ids with no row are
     * skipped.
     */
    @Query("SELECT * from courses WHERE id IN(:ids)")
    fun getAll(ids: List<Int>): List<Course>

    @Query("SELECT * from courses WHERE categoryId = :categoryId")
    fun getAllInCategory(categoryId: Int): List<Course>

    @Query("DELETE from courses")
    fun deleteAll()
}
