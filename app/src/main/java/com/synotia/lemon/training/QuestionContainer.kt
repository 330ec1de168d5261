/*
 * Pairs a Question with its Answer options, whose selections isAnsweredCorrect grades.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Question

data class QuestionContainer(val question: Question, val answers: List<Answer>)
