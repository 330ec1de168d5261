/*
 * Holds a training session's question count, its collected answers and whether it was finished.
 */
package com.synotia.lemon.network.offline

import com.synotia.lemon.network.apis.QuestionAnswer

internal data class TrainingFinishedHolder(
    val nrQuestions: Int,
    val answers: List<QuestionAnswer>,
    val finished: Boolean
)
