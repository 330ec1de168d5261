/*
 * Runs one quiz session over a list of questions. init fixes a random question order and builds
 * one container per question, holding that question's answers in shuffled order. The shuffled
 * order only drives navigation by index; every answer lookup matches a container by question id.
 * Answers are recorded by changing their isSelected flag, and listOfAnswers reads those flags back
 * into QuestionAnswer results. init must run before any other call that reads the question list.
 */
package com.synotia.lemon.training

import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.network.toIntFlag
import com.synotia.lemon.persistence.Question

class LemonTrainingManager {
    /**
     * Navigation order; unset until init runs.
     */
    private lateinit var mmShuffledQuestions: List<Question>
    private val mmQuestionContainer = mutableListOf<QuestionContainer>()
    private var mmCurrentQuestionIndex = 0
    private var mmIsFinished = false

    val numberOfCorrectAnsweredQuestions: Int get() = mmQuestionContainer.count { it.isAnsweredCorrect }

    val currentQuestion get() = mmShuffledQuestions[mmCurrentQuestionIndex]

    fun currentQuestionIndex(): Int = mmCurrentQuestionIndex

    fun setCurrentQuestionIndex(index: Int) {
        mmCurrentQuestionIndex = index
    }

    fun init(questions: List<Question>) {
        mmShuffledQuestions = questions.shuffled()

        mmQuestionContainer.clear()

        // Containers follow the input order, not the shuffled order, so index and container
        // position differ.
        questions.forEach { question ->
            val answerList = question.toAnswerList()
            mmQuestionContainer.add(
                QuestionContainer(
                    question,
                    answerList.shuffled()
                )
            )
        }
        mmIsFinished = false
        mmCurrentQuestionIndex = 0
    }

    fun countOfQuestions(): Int = mmShuffledQuestions.size

    /**
     * Checks position only, not selections: with 5 questions, index 4 gives true; an empty list
     * gives false.
     */
    fun areAllQuestionsAnswered(): Boolean = currentQuestionIndex() + 1 == countOfQuestions()

    val allQuestions: List<Question> get() = mmShuffledQuestions

    fun isFinished() = mmIsFinished

    fun isCurrentQuestionAnswered(): Boolean {
        val question = mmShuffledQuestions[mmCurrentQuestionIndex]

        mmQuestionContainer.forEach { container ->
            if (container.question.id == question.id) {
                container.answers.forEach { answer ->
                    if (answer.isSelected) {
                        return true
                    }
                }
            }
        }

        return false
    }

    fun answer(currentQuestion: Question, answerId: Int) {
        mmQuestionContainer.forEach { container ->
            if (container.question.id == currentQuestion.id) {
                container.answers.forEach { answer ->
                    if (currentQuestion.isMultipleChoice) {
                        if (answer.id == answerId) {
                            answer.isSelected = !answer.isSelected
                        }
                    } else {
                        answer.isSelected = answer.id == answerId
                    }
                }
            }
        }
    }

    fun trainingFinished() {
        mmIsFinished = true
    }

    fun listOfAnswers(): List<QuestionAnswer> {
        val list = mutableListOf<QuestionAnswer>()

        // Results come in input order, one per question, answered or not.
        mmQuestionContainer.forEach { container ->
            list.add(
                QuestionAnswer(
                    container.question.id,
                    container.isAnsweredCorrect.toIntFlag(),
                    container.answers.toListWithSelectedAnswerIndexes()
                )
            )
        }

        return list
    }

    fun moveToNextQuestion() {
        // No upper bound: past the last question, currentQuestion throws an index error.
        ++mmCurrentQuestionIndex
        setCurrentQuestionIndex(mmCurrentQuestionIndex)
    }

    fun answersForCurrentQuestion(): List<Answer> {
        val currentQuestion = mmShuffledQuestions[mmCurrentQuestionIndex]

        mmQuestionContainer.forEach { container ->
            if (container.question.id == currentQuestion.id) {
                // Returns the container's own list, whose Answer objects answer() mutates.
                return container.answers
            }
        }

        throw IllegalStateException("Current question is not in list of question container!")
    }
}
