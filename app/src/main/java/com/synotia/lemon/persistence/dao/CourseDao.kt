package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Course

@Dao
interface CourseDao {
    @Query("SELECT * FROM course ORDER BY _id")
    fun getAll(): List<Course>

    @Query("SELECT * FROM course WHERE coming_soon <= 0 ORDER BY _id")
    fun getAllVisibleWithBanner(): List<Course>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<Course>)

    @Delete
    fun delete(product: Course)

    @Query("SELECT * FROM course WHERE _id = :id LIMIT 1")
    fun get(id: Int): Course

    @Query("SELECT * FROM course WHERE _id IN (:ids) ORDER BY _id")
    fun getAll(ids: List<Int>): List<Course>

    @Query("SELECT * FROM course WHERE category_id = :categoryId ORDER BY _id")
    fun getAllInCategory(categoryId: Int): List<Course>

    @Query("DELETE FROM course")
    fun deleteAll()
}
