/*
 * Looks up content modes by asset id. The singleEntry flag splits the rows into single-entry and
 * course entries for the same assetId.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.ContentMode

@Dao
interface ContentModeDao {

    /**
     * Returns null when the asset has no single-entry row; contentModeForCourseAsset runs the same
     * query with singleEntry = 0.
     */
    @Query("SELECT * FROM content_mode WHERE assetId = :id AND singleEntry = 1 LIMIT 1")
    fun contentModeForSingleAsset(id: Int): ContentMode?


    @Query("SELECT * FROM content_mode WHERE assetId = :id AND singleEntry = 0 LIMIT 1")
    fun contentModeForCourseAsset(id: Int): ContentMode?

    /**
     * Returns all single-entry ContentModes (without a course_id) which
     * still have a free banner-asset.
     */
    @Query("SELECT * FROM content_mode WHERE singleEntry = 1 AND hasBanner = 1 ORDER BY assetId")
    fun getAllSingleEntriesWithBanner(): List<ContentMode>

    /**
     * Rows whose key already exists are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contentMode: List<ContentMode>)

    @Query("SELECT * FROM content_mode ORDER BY assetId")
    fun getAll(): List<ContentMode>

    @Query("DELETE FROM content_mode")
    fun deleteAll()
}
