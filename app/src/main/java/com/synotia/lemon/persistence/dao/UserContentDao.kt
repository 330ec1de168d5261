package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.synotia.lemon.persistence.UserContent

@Dao
interface UserContentDao {
    @Query("SELECT * FROM user_content ORDER BY _id")
    fun getAll(): List<UserContent>

    @Query("SELECT * FROM user_content WHERE asset_id = :contentId LIMIT 1")
    fun getForAsset(contentId: Int): UserContent?

    @Insert
    fun insert(userContent: UserContent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userContent: List<UserContent>)

    @Update
    fun update(updatedContent: UserContent)

    @Delete
    fun delete(userContent: UserContent)

    @Query("SELECT * FROM user_content WHERE course_id = :courseId LIMIT 1")
    fun getForCourseId(courseId: Int): UserContent?

    @Query("DELETE FROM user_content")
    fun deleteAll()
}
