/*
 * Builds four Answer options with fixed ids from a Question, grades a QuestionContainer by its
 * selections, reorders QuestionAnswer results and turns selections into indexes.
 */
@file:JvmName("LemonTrainingManagerKt")

package com.synotia.lemon.training

import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.persistence.Question

const val ID_CORRECT_ANSWER = 0
const val ID_WRONG_ANSWER_1 = 1
const val ID_WRONG_ANSWER_2 = 2
const val ID_WRONG_ANSWER_3 = 3

/**
 * The first entry is always correct; the other three take the question's flags, so several may be
 * correct.
 */
fun Question.toAnswerList(): List<Answer> {
    return listOf(
        Answer(ID_CORRECT_ANSWER, this.correctAnswer, true),
        Answer(ID_WRONG_ANSWER_1, this.wrongAnswer1, this.wrongAnswer1IsCorrect),
        Answer(ID_WRONG_ANSWER_2, this.wrongAnswer2, this.wrongAnswer2IsCorrect),
        Answer(ID_WRONG_ANSWER_3, this.wrongAnswer3, this.wrongAnswer3IsCorrect)
    )
}

/**
 * True only when the selections exactly match the correct answers: correct {0,2} with only 0
 * selected gives false; an empty list gives true.
 */
val QuestionContainer.isAnsweredCorrect: Boolean
    get() {
        this.answers.forEach { answer ->
            if (answer.isCorrect) {
                if (!answer.isSelected) {
                    return false
                }
            } else {
                if (answer.isSelected) {
                    return false
                }
            }
        }

        return true
    }

/**
 * Drops answers without a matching question and keeps only the first answer per question id.
 */
fun List<QuestionAnswer>.inQuestionOrder(questions: List<Question>): List<QuestionAnswer> {
    val list = mutableListOf<QuestionAnswer>()

    questions.forEach { question ->
        firstOrNull { it.questionId == question.id }?.let { answer ->
            list.add(answer)
        }
    }

    return list
}

fun List<Answer>.toListWithSelectedAnswerIndexes(): List<Int> {
    val list = mutableListOf<Int>()

    forEach {
        if (it.isSelected) {
            // Output follows list order, not sorted; unknown ids yield -1.
            val index = when (it.id) {
                ID_CORRECT_ANSWER -> 0
                ID_WRONG_ANSWER_1 -> 1
                ID_WRONG_ANSWER_2 -> 2
                ID_WRONG_ANSWER_3 -> 3
                else -> -1
            }

            list.add(index)
        }
    }

    return list
}
