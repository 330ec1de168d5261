/*
 * Room entity row for a quiz question with one correct answer, up to three alternatives whose
 * flags can mark them correct too, and image, explanation and date fields; two derived values are
 * built at construction and not stored.
 */
package com.synotia.lemon.persistence

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "question")
data class Question (
    @PrimaryKey val id: Int,
    val courseId: Int?,
    val contentId: Int?,
    val question: String?,

    val correctAnswer: String,
    val wrongAnswer1: String?,
    val wrongAnswer2: String?,
    val wrongAnswer3: String?,


    val thumbnailUrl: String?,
    val wrongAnswer1IsCorrect: Boolean,
    val wrongAnswer2IsCorrect: Boolean,

    val wrongAnswer3IsCorrect: Boolean,

    val detailImageUrl : String?,

    val createdDate: Date?,
    val trainingQuestion: Int,
    val certificateQuestion: Int,
    val sortOrder: Int,
    val lastModifiedDate: Date?,
    val explanationUrl: String?,
    val explanationFileName: String?,
    val explanationLastModifiedDateDate: Date?
) {
    /**
     * Nulls are dropped but order is kept, so only wrongAnswer1 and wrongAnswer3 set gives a
     * two-element list.
     */
    @Ignore val wrongAnswers: List<String> = listOfNotNull(wrongAnswer1, wrongAnswer2, wrongAnswer3)
    /**
     * Any set flag counts, even when the matching answer text is null.
     */
    @Ignore val isMultipleChoice: Boolean = wrongAnswer1IsCorrect || wrongAnswer2IsCorrect || wrongAnswer3IsCorrect
}
