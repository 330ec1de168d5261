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

    @Query("SELECT * FROM question WHERE is_training_question = 1 AND course_id = :courseId")
    fun getTrainingQuestionsForCourse(courseId: Int): List<Question>

    @Query("SELECT * FROM question WHERE is_training_question = 0 AND course_id = :courseId")
    fun getCertificateQuestionsForCourse(courseId: Int): List<Question>

    @Query("SELECT * FROM question WHERE course_id = :courseId")
    fun questionsForCourse(courseId: Int): List<Question>

    @Query("SELECT COUNT(*) FROM question WHERE course_id = :courseId")
    fun countForCourse(courseId: Int): Long


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(product: List<Question>)

    @Query("SELECT * FROM question WHERE _id = :id LIMIT 1")
    fun get(id: Int): Question

    @Query("DELETE FROM question")
    fun deleteAll()

    @Query("SELECT * FROM question WHERE content_id = :contentId")
    fun getQuestionsForContent(contentId: Int): List<Question>
}
