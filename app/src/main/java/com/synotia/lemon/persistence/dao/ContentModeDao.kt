package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.ContentMode

@Dao
interface ContentModeDao {

    @Query("SELECT * FROM content_mode WHERE asset_id = :id LIMIT 1")
    fun contentModeForSingleAsset(id: Int): ContentMode?


    @Query("SELECT * FROM content_mode WHERE asset_id = :id AND course_id IS NOT NULL LIMIT 1")
    fun contentModeForCourseAsset(id: Int): ContentMode?

    /**
     * Returns all single-entry ContentModes (without a course_id) which
     * still have a free banner-asset.
     */
    @Query("SELECT * FROM content_mode WHERE course_id IS NULL AND asset_id_free_banner IS NOT NULL ORDER BY asset_id")
    fun getAllSingleEntriesWithBanner(): List<ContentMode>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contentMode: List<ContentMode>)

    @Query("SELECT * FROM content_mode ORDER BY content_id")
    fun getAll(): List<ContentMode>

    @Query("DELETE FROM content_mode")
    fun deleteAll()
}
