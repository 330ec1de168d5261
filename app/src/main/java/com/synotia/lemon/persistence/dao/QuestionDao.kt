/*
 * Reads questions by course or by content. The training and certificate flags select subsets of a
 * course's questions.
 */
package com.synotia.lemon.persistence.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synotia.lemon.persistence.Question

@Dao
interface QuestionDao {
    @Query("SELECT * FROM question")
    fun getAll(): List<Question>

    /**
     * A question flagged as both training and certificate is returned by this query and by
     * getCertificateQuestionsForCourse.
     */
    @Query("SELECT * FROM question WHERE trainingQuestion = 1 AND courseId = :courseId")
    fun getTrainingQuestionsForCourse(courseId: Int): List<Question>

    @Query("SELECT * FROM question WHERE certificateQuestion = 1 AND courseId = :courseId")
    fun getCertificateQuestionsForCourse(courseId: Int): List<Question>

    /**
     * Ignores both flags and returns every question of the course.
     */
    @Query("SELECT * FROM question WHERE courseId = :courseId")
    fun questionsForCourse(courseId: Int): List<Question>

    /**
     * COUNT(*) counts every row for the course and gives 0 when it has none.
     */
    @Query("SELECT COUNT(*) FROM question WHERE courseId = :courseId")
    fun countForCourse(courseId: Int): Long


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<Question>)

    @Query("SELECT * FROM question WHERE id = :id LIMIT 1")
    fun get(id: Int): Question

    @Query("DELETE FROM question")
    fun deleteAll()

    @Query("SELECT * FROM question WHERE contentId = :contentId")
    fun getQuestionsForContent(contentId: Int): List<Question>
}
