/*
 * Stores certificate rows and looks them up or deletes them by courseId or by contentId.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Certificate

@Dao
interface CertificateDao {
    @Query("SELECT * FROM certificate")
    fun getAll(): List<Certificate>

    /**
     * No conflict strategy, so Room aborts and throws when the key already exists; insertAll
     * replaces the old row instead.
     */
    @Insert
    fun insert(certificate: Certificate)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<Certificate>)

    /**
     * LIMIT 1 keeps only the first of several rows that share a courseId; getByContentId works the
     * same way.
     */
    @Query("SELECT * FROM certificate WHERE courseId = :courseId LIMIT 1")
    fun getByCourseId(courseId: Int): Certificate

    @Query("SELECT * FROM certificate WHERE contentId = :contentId LIMIT 1")
    fun getByContentId(contentId: Int): Certificate

    @Query("DELETE FROM certificate WHERE contentId = :contentId")
    fun deleteByContent(contentId: Int)

    @Query("DELETE FROM certificate WHERE courseId = :courseId")
    fun deleteByCourse(courseId: Int)

    @Query("DELETE FROM certificate")
    fun deleteAll()
}
