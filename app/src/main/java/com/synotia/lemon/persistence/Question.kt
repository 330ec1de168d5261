package com.synotia.lemon.persistence

import java.util.Date

data class Question (
    val id: Int,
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
    val wrongAnswers: List<String> = listOfNotNull(wrongAnswer1, wrongAnswer2, wrongAnswer3)
    val isMultipleChoice: Boolean = wrongAnswer1IsCorrect || wrongAnswer2IsCorrect || wrongAnswer3IsCorrect
}
