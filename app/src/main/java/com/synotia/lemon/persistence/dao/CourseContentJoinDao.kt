package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.CourseContentJoin

@Dao
interface CourseContentJoinDao {
    /**
     * Returns the course mappings for the content with the given id
     */
    @Query("SELECT * FROM course_content_join WHERE asset_id = :assetId ORDER BY asset_id")
    fun getCoursesForAsset(assetId: Int): List<CourseContentJoin>?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(courseContentMapping: List<CourseContentJoin>)

    @Query("SELECT * FROM course_content_join WHERE course_id = :courseId ORDER BY asset_id")
    fun getAssetsForCourse(courseId: Int): List<Asset>

    @Query("SELECT * FROM course_content_join INNER JOIN asset ON asset._id = course_content_join.asset_id WHERE course_id = :courseId AND coming_soon = 0 ORDER BY asset_id")
    fun getVisibleAssetsForCourse(courseId: Int): List<Asset>

    @Query("DELETE FROM course_content_join")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(courseContentJoin: CourseContentJoin)
}
