/*
 * Maps course ids to content ids through course_content_join, and resolves a course's assets by
 * joining that table with assets.
 */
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
    @Query("SELECT * FROM course_content_join  WHERE contentId =:assetId")
    fun getCoursesForAsset(assetId: Int): List<CourseContentJoin>?


    @Insert
    fun insertAll(courseContentMapping: List<CourseContentJoin>)

    /**
     * SELECT * takes columns from both tables, and Room fills Asset from the matching names;
     * unlike the next query, this one has no ORDER BY.
     */
    @Query("SELECT * FROM assets INNER JOIN course_content_join ON assets.id=course_content_join.contentId WHERE course_content_join.courseId=:courseId")
    fun getAssetsForCourse(courseId: Int): List<Asset>

    @Query("SELECT * FROM assets INNER JOIN course_content_join ON assets.id=course_content_join.contentId WHERE course_content_join.courseId=:courseId ORDER BY course_content_join.sortOrder")
    fun getVisibleAssetsForCourse(courseId: Int): List<Asset>

    @Query("DELETE FROM course_content_join")
    fun deleteAll()

    @Insert
    fun insert(courseContentJoin: CourseContentJoin)
}
