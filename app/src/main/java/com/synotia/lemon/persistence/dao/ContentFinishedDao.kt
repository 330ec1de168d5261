/*
 * Records finished content in content_finished. Bulk and single inserts replace clashing rows, and
 * queries return entries by content or by course, or sum their points.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.ContentFinished

@Dao
interface ContentFinishedDao {

    @Query("SELECT * FROM content_finished ORDER BY contentId")
    fun getAll(): List<ContentFinished>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<ContentFinished>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contentFinished: ContentFinished)

    @Delete
    fun delete(product: ContentFinished)

    @Query("DELETE FROM content_finished")
    fun deleteAll()



    /**
     * Clears only the rows flagged localOnly and keeps the rest, unlike deleteAll.
     */
    @Query("DELETE FROM content_finished WHERE localOnly = 1")
    fun deleteLocalOnlyEntries()


    @Query("SELECT * FROM content_finished WHERE contentId = :id LIMIT 1")
    fun getEntryForAssetId(id: Int): ContentFinished?

    @Query("SELECT SUM(pointsReceived) FROM content_finished")
    fun pointsReceived(): Long

    /**
     * Newest first: rows are sorted by createdAt descending, not by the order of assetIds.
     */
    @Query("SELECT * FROM content_finished WHERE contentId IN (:assetIds) ORDER BY createdAt DESC")
    fun entriesForAssets(assetIds: List<Int>): List<ContentFinished>

    /**
     * There is no ORDER BY, so SQLite decides the row order.
     */
    @Query("SELECT * FROM content_finished WHERE courseId = :courseId")
    fun entriesForCourse(courseId: Int): List<ContentFinished>
}
