/*
 * Defines the extra keys and a Context extension that packs a question's id, explanation URL, file
 * name and modified time into an Intent for QuestionExplanationActivity.
 */
@file:JvmName("QuestionExplanationActivityKt")

package com.synotia.lemon.training.question

import android.content.Context
import android.content.Intent
import java.util.Date

/**
 * The stored key is "ARG_QUESTION_ID", not the constant's name.
 */
const val ARG_EXPLANATION_QUESTION_ID = "ARG_QUESTION_ID"
const val ARG_EXPLANATION_URL = "ARG_EXPLANATION_URL"
const val ARG_EXPLANATION_FILE_NAME = "ARG_EXPLANATION_FILE_NAME"
const val ARG_EXPLANATION_MODIFIED_DATE = "ARG_EXPLANATION_MODIFIED_DATE"
fun Context.createQuestionExplanationIntent(
    id: Int,
    url: String?,
    fileName: String?,
    lastModifiedDate: Date?
): Intent =
    Intent(this, QuestionExplanationActivity::class.java).apply {
        putExtra(ARG_EXPLANATION_QUESTION_ID, id)
        putExtra(ARG_EXPLANATION_URL, url)
        putExtra(ARG_EXPLANATION_FILE_NAME, fileName)
        // Stored as epoch milliseconds, or null when no date is given.
        putExtra(ARG_EXPLANATION_MODIFIED_DATE, lastModifiedDate?.time)
    }
