/*
 * Runs as the suspend body that ends a course training or test, doing logging, network and
 * database calls on Dispatchers.IO and everything else on the caller's dispatcher. Test tries are
 * logged first for every run. A training then only reports its answers, while a test compares
 * correct answers against the threshold and either creates a certificate or cancels it. All state
 * is read from and written to the owning TrainingManager.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Course
import com.synotia.lemon.training.data.TrainingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finishes a course training or test: logs the test tries, reports the result
 * or cancels the certificate, creates a certificate where applicable and
 * finally navigates to the result screen.
 */
internal class TrainingManagerOnCourseTrainingFinishedClosure(
    private val isTraining: Boolean,
    private val owner: TrainingManager,
    private val minRightAnswersForTestFinished: Int,
    private val courseId: Int
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            owner.contentManager.logContentTestTriesData(null, courseId)
        }

        // Stays false unless a certificate was generated and its status shows it was kept locally;
        // trainings and failed tests always pass false on.
        var offline: Boolean = false
        if (isTraining) {
            // Default users send nothing to the server.
            if (!owner.defaultLogin.currentUserIsDefaultUser) {
                withContext(Dispatchers.IO) {
                    owner.networkManager.trainingFinish(
                        courseId = courseId,
                        nrQuestions = owner.trainingManager.countOfQuestions(),
                        answers = owner.trainingManager.listOfAnswers(),
                        finished = true
                    )
                }
            }
        } else {
            // With a threshold of 8, eight correct answers pass and seven fail.
            if (owner.trainingManager.numberOfCorrectAnsweredQuestions >= minRightAnswersForTestFinished) {
                owner.trainingWasSuccessful = true

                val course: Course? = withContext(Dispatchers.IO) {
                    owner.courseDao.get(courseId)
                }

                // A null course makes this comparison false, so course!! below only runs for a
                // course that was found.
                val shouldGenerateCertificate =
                    owner.clientConfig.hasCertificatesElement() && !owner.defaultLogin.currentUserIsDefaultUser && course?.certificateMustBeApproved == false
                if (shouldGenerateCertificate) {

                    // Answers are reordered to follow allQuestions before the certificate is
                    // built.
                    val container = owner.certificateManager.generateCertificate(
                        rootView = null,
                        context = null,
                        course = course!!,
                        nrQuestions = owner.trainingManager.countOfQuestions(),
                        answers = owner.trainingManager.listOfAnswers().inQuestionOrder(
                            owner.trainingManager.allQuestions
                        )
                    )

                    // The certificate could not be sent and was kept locally
                    offline = container?.status == "SAVED_TO_OFFLINE_STORE"

                    // Reloads certificates so the list includes the one just generated.
                    owner.certificateManager.loadAllCertificates()

                    if (owner.pointsOfTraining != null) {
                        // Points of 5 add 5 to the user's points and show the dialog with 5; zero
                        // or negative points change nothing.
                        if (owner.pointsOfTraining!! > 0 && owner.clientConfig.hasAccountBalance && owner.clientConfig.hasCollectPointsEnabled) {
                            owner.userDataProvider.points += owner.pointsOfTraining!!
                            owner.showCertPointsDialog.value = owner.pointsOfTraining
                        }
                    }
                }

            } else {
                withContext(Dispatchers.IO) {
                    // idOfCourse must be set here, or the !! throws.
                    owner.networkManager.cancelCertificate(owner.idOfCourse!!, certificationFailed = true)
                }
            }
        }
        // Every path ends here, after all IO work has completed.
        owner.navigateTo(
            newTrainingState = TrainingState.RESULT,
            showCertUploadFailPopup = offline
        )
    }
}
