/*
 * Holds the data of one certificate upload: answers, dates, reference id and optional path, course
 * and content ids.
 */
package com.synotia.lemon.network.offline

import com.synotia.lemon.network.apis.QuestionAnswer
import java.util.Date

internal data class CertUploadHolder(
    val nrQuestions: Int,
    val answers: List<QuestionAnswer>,
    val certificatePath: String?,
    val refId: String,
    val validUntil: Date,
    val certDate: Date,
    val courseId: Int?,
    val contentId: Int?
)
