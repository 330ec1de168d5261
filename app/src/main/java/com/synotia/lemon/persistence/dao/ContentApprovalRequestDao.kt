/*
 * Keeps content approvals in two parallel tables, content_approval and content_approval_local.
 * Each table has its own lookups by contentId or courseId, a replacing insert and a delete by
 * contentId. The Local suffix picks the table, and no method here touches both.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.ContentApproval
import com.synotia.lemon.persistence.ContentApprovalLocal

@Dao
interface ContentApprovalRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contentApprovals: List<ContentApproval>)

    /**
     * The result is nullable: null when no row has this contentId, otherwise the first match
     * because of LIMIT 1.
     */
    @Query("SELECT * FROM content_approval WHERE contentId = :contentId LIMIT 1")
    fun getForContent(contentId: Int): ContentApproval?

    @Query("SELECT * FROM content_approval_local WHERE contentId = :contentId LIMIT 1")
    fun getForContentLocal(contentId: Int): ContentApprovalLocal?

    @Query("SELECT * FROM content_approval WHERE courseId = :courseId LIMIT 1")
    fun getForCourse(courseId: Int): ContentApproval?

    @Query("SELECT * FROM content_approval_local WHERE courseId = :courseId LIMIT 1")
    fun getForCourseLocal(courseId: Int): ContentApprovalLocal?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contentApproval: ContentApproval)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocal(contentApproval: ContentApprovalLocal)

    /**
     * Matches on contentId rather than on a primary key, so every row for that content is removed.
     */
    @Query("DELETE FROM content_approval WHERE contentId = :id")
    fun delete(id: Int)

    @Query("DELETE FROM content_approval_local WHERE contentId = :id")
    fun deleteLocal(id: Int)
}
