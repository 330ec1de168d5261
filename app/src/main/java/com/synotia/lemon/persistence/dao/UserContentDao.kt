/*
 * Stores userContent rows and finds them by contentId or courseId. Inserts replace a row on a key
 * clash, and updates and deletes go by primary key.
 */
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
    @Query("SELECT * from userContent")
    fun getAll(): List<UserContent>

    /**
     * There is no LIMIT; Room reads only the first row, and null means no row has this contentId.
     */
    @Query("SELECT * from userContent WHERE contentId = :contentId")
    fun getForAsset(contentId: Int): UserContent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userContent: UserContent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userContent: List<UserContent>)

    @Update
    fun update(updatedContent: UserContent)

    @Delete
    fun delete(userContent: UserContent)

    @Query("SELECT * from userContent WHERE courseId = :courseId")
    fun getForCourseId(courseId: Int): UserContent?

    @Query("DELETE from userContent")
    fun deleteAll()
}
