/*
 * Runs a single training or test session as a state machine and publishes its screens through
 * LiveData. A caller loads questions for either a content item or a course, which fills the
 * LemonTrainingManager on the main thread and moves to START. startTraining then moves to
 * QUESTIONS, and trainingFinished records the outcome before ending in RESULT or a status message;
 * cancel, close and reset tear the session down. Every screen change made through navigateTo
 * publishes a fragment id with its argument Bundle together with the matching TrainingState.
 * Database and network work runs in GlobalScope coroutines on the IO dispatcher, and results are
 * applied back on the main dispatcher.
 */
package com.synotia.lemon.training

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.synotia.lemon.R
import com.synotia.lemon.certificate.LemonCertificateManager
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.training.data.ScreenStrings
import com.synotia.lemon.training.data.certificationFailedStrings
import com.synotia.lemon.training.data.certificationStrings
import com.synotia.lemon.training.data.testFailedStrings
import com.synotia.lemon.training.data.testStrings
import com.synotia.lemon.training.data.trainingStrings
import com.synotia.lemon.training.data.TrainingState
import com.synotia.lemon.training.fragment.FragmentLoading
import com.synotia.lemon.training.fragment.FragmentResult
import com.synotia.lemon.training.fragment.QuestionFragment
import com.synotia.lemon.training.fragment.TrainingStartFragment
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TrainingManager(
    internal val questionDao: QuestionDao,
    internal val courseDao: CourseDao,
    internal val assetDao: AssetDao,
    internal val certificateDao: CertificateDao,
    internal val contentFinishedDao: ContentFinishedDao,
    internal val trainingManager: LemonTrainingManager,
    internal val networkManager: NetworkManager,
    internal val contentManager: ContentManager,
    internal val clientConfig: ClientConfig,
    internal val defaultLogin: DefaultLogin,
    internal val userDataProvider: UserDataProvider,
    internal val certificateManager: LemonCertificateManager,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * There is one Job per kind of background work, and each starter cancels the previous job of
     * its kind before launching again. reset cancels all of these jobs except mmCancelJob.
     */
    private var mmCancelJob: Job? = null
    private var mmActionHandleJob: Job? = null
    private var mmContentQuestionsLoadingJob: Job? = null
    private var mmCourseQuestionsLoadingJob: Job? = null
    private var mmTrainingFinishedJob: Job? = null
    /**
     * navigateTo reads this when it builds the LOADING arguments, so it has to be set before that
     * call. trainingFinished clears it right after the call.
     */
    var loadingTextResource: Int? = null

    /**
     * These per-run values are written by loadQuestionsForContent or loadQuestionsForCourse and
     * cleared by reset. Only one of idOfContent and idOfCourse is set for a run, and it picks the
     * content path or the course path throughout.
     */
    var nameOfContentOrCourse: String? = null
    var descriptionOfContentOrCourse: String? = null
    var idOfContent: Int? = null
    var idOfCourse: Int? = null
    var isTrainingMode: Boolean? = null
    /**
     * This is the pass mark compared with the number of correct answers. For example, with 7 the
     * run passes at 7 correct and fails at 6.
     */
    var numberOfMinRightQuestions: Int? = null
    var totalNumbersOfQuestions: Int? = null
    var pointsOfTraining: Int? = null
    /**
     * loadConstraintsInfo fills this asynchronously from the asset or course row, so it is null
     * until that finishes. A value of 0 means no time constraint.
     */
    var testTime: Int? = null
    /**
     * When this is null it is passed to the failed-strings builders as 0.
     */
    var testInterval: Int? = null
    var trainingWasSuccessful: Boolean = false
    /**
     * Holds System.currentTimeMillis() from the moment the questions start, but only under a time
     * constraint. It is null otherwise and after cancel or reset.
     */
    var testStartedTimeStamp: Long? = null
    var isClassificationTest = false

    /**
     * Written with setValue, so navigateTo and reset must be called on the main thread.
     */
    val navigation = MutableLiveData<Pair<Int, Bundle?>>()

    val closeTraining = MutableLiveData<Boolean>()
    val showCertificate = MutableLiveData<Certificate?>()
    val showCertificatePopup = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    /**
     * Holds the title resource, the message resource, and whether the dialog is an exit dialog
     * rather than a certification abort. A resource is -1 when no ScreenStrings apply.
     */
    val showAbortDialog = MutableLiveData<Triple<Int, Int, Boolean>?>()
    val showTimeUpDialog = MutableLiveData<Boolean>()
    val showTestPointsDialog = MutableLiveData<Int?>()
    val showCertPointsDialog = MutableLiveData<Int?>()
    /**
     * Pairs the server status message with the cert-upload-failure flag. statusMessageSeen later
     * forwards that flag to RESULT.
     */
    val showStatusMessage = MutableLiveData<Pair<String?, Boolean>>(null to false)
    /**
     * Worked values: testTime 30 gives true, 0 gives false, and null also gives true.
     */
    private val hasTestTimeConstraint: Boolean
        get() = testTime == null || testTime != 0
    var activityPausedTimes: MutableList<PausedTime> = ArrayList()

    /**
     * During QUESTIONS, back goes straight to RESULT once all questions are done; otherwise it
     * asks for confirmation. In LOADING and RESULT the key is ignored, and from the certificate
     * view it returns to RESULT.
     */
    fun onBackPressed() {
        when (trainingState.value) {
            null -> Timber.w("training state is null")
            TrainingState.LOADING -> {
                // nothing to do
            }
            TrainingState.START -> closeTraining.value = true
            TrainingState.RESULT -> {
                // nothing to do
            }
            TrainingState.QUESTIONS -> {
                if (trainingManager.isFinished())
                    navigateTo(TrainingState.RESULT, false)
                else {
                    // The abort message results_cert_abort_message is used only for a course
                    // certification. That is isTrainingMode false with no content id and
                    // hasCertificateNoInfoOnCancel off.
                    val asExit = isTrainingMode == true || clientConfig.hasCertificateNoInfoOnCancel || idOfContent != null
                    // Read once because the getter rebuilds the strings on every access.
                    val screenStrings = this.screenStrings
                    val title = screenStrings?.abortDialogTitle ?: -1
                    val message = if (asExit) {
                        screenStrings?.abortDialogMessage ?: -1
                    } else {
                        R.string.results_cert_abort_message
                    }
                    showAbortDialog.value = Triple(title, message, asExit)
                }
            }
            TrainingState.DISPLAY_CERTIFICATE -> navigateTo(TrainingState.RESULT, false)
        }
    }

    /**
     * Starts in LOADING. It is updated with postValue, so it can lag behind navigation by one
     * main-loop pass.
     */
    val trainingState = MutableLiveData<TrainingState>(TrainingState.LOADING)
    /**
     * Example: with idOfCourse 5, isTrainingMode false, trainingWasSuccessful false and
     * testInterval null, the result is certificationFailedStrings(hasTestTimeConstraint, 0). With
     * neither id set, the result is null.
     */
    val screenStrings: ScreenStrings?
        get() = when {
            idOfContent != null -> if (trainingWasSuccessful) {
                testStrings(hasTestTimeConstraint, isClassificationTest)
            } else {
                testFailedStrings(hasTestTimeConstraint, testInterval ?: 0)
            }
            idOfCourse != null -> if (isTrainingMode == true) {
                trainingStrings(hasTestTimeConstraint, isClassificationTest)
            } else {
                if (trainingWasSuccessful) {
                    certificationStrings(hasTestTimeConstraint)
                } else {
                    certificationFailedStrings(hasTestTimeConstraint, testInterval ?: 0)
                }
            }
            else -> null
        }

    fun certificatePopupSeen() {
        // Uses postValue, so this can be called from any thread.
        showCertificatePopup.postValue(false)
    }

    /**
     * Sets up a content run: it clears the course id and training mode, then loads the questions
     * and the time limits side by side.
     */
    fun loadQuestionsForContent(
        contentName : String,
        contentDescription: String?,
        points: Int,
        contentId: Int,
        minNumberOfRightQuestions: Int,
        isClassificationTest: Boolean
    ) {
        this.isClassificationTest = isClassificationTest
        nameOfContentOrCourse = contentName
        descriptionOfContentOrCourse = contentDescription
        idOfContent = contentId
        idOfCourse = null
        isTrainingMode = null
        numberOfMinRightQuestions = minNumberOfRightQuestions
        pointsOfTraining = points

        // Cancelling the earlier load stops a stale result from initialising the manager or
        // navigating after a newer request.
        mmContentQuestionsLoadingJob?.cancel()
        // Only the query runs on IO. init, totalNumbersOfQuestions and navigateTo run on the main
        // thread, as navigateTo requires.
        mmContentQuestionsLoadingJob = GlobalScope.launch(Dispatchers.Main) {
            val questions = withContext(Dispatchers.IO) {
                loadContentQuestions(contentId)
            }
            trainingManager.init(questions)
            totalNumbersOfQuestions = questions.size
            navigateTo(TrainingState.START, false)
        }

        // This runs alongside the question load, so testTime and testInterval may still be null
        // when START is shown.
        loadConstraintsInfo()
    }

    /**
     * The course counterpart of loadQuestionsForContent. A course run is never a classification
     * test, and isTraining chooses practice over certification.
     */
    fun loadQuestionsForCourse(
        courseName: String,
        courseDescription: String?,
        points: Int,
        courseId: Int,
        isTraining: Boolean,
        minNumberOfRightQuestions: Int
    ) {
        isClassificationTest = false
        nameOfContentOrCourse = courseName
        descriptionOfContentOrCourse = courseDescription
        idOfContent = null
        idOfCourse = courseId
        isTrainingMode = isTraining
        numberOfMinRightQuestions = minNumberOfRightQuestions
        pointsOfTraining = points

        // Same cancellation as the content load, so only the newest course request reaches START.
        mmCourseQuestionsLoadingJob?.cancel()
        mmCourseQuestionsLoadingJob = GlobalScope.launch(Dispatchers.Main) {
            val questions = withContext(Dispatchers.IO) {
                loadCourseQuestions(isTraining, courseId)
            }
            trainingManager.init(questions)
            totalNumbersOfQuestions = questions.size
            navigateTo(TrainingState.START, false)
        }

        loadConstraintsInfo()
    }

    /**
     * Reads the time limit and retry interval from the asset when a content id is set, otherwise
     * from the course. If the row is missing, both values become null. No Job field tracks this
     * coroutine.
     */
    private fun loadConstraintsInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            testTime = when {
                idOfContent != null -> {
                    assetDao.get(idOfContent!!)?.testTime
                }
                idOfCourse != null -> {
                    courseDao.get(idOfCourse!!)?.testTime
                }
                else -> null
            }

            testInterval = when {
                idOfContent != null -> {
                    assetDao.get(idOfContent!!)?.testTriesInterval
                }
                idOfCourse != null -> {
                    courseDao.get(idOfCourse!!)?.testTriesInterval
                }
                else -> null
            }
        }
    }

    fun statusMessageSeen(showCertUploadFailPopup: Boolean) {
        // Continues to RESULT once the status message has been shown, keeping the upload-failure
        // flag it came with.
        navigateTo(TrainingState.RESULT, showCertUploadFailPopup)
    }

    /**
     * Clears the timer, shows loading, reports the cancellation and then closes. The when checks
     * certification mode first, so a certification is reported even for the default user. If no
     * branch applies, nothing is reported, but closeTraining is still set.
     */
    fun cancel() {
        testStartedTimeStamp = null
        testTime = null
        navigateTo(TrainingState.LOADING, false)
        mmCancelJob?.cancel()
        mmCancelJob = GlobalScope.launch(Dispatchers.Main) {
            when {
                isTrainingMode == false -> withContext(Dispatchers.IO) {
                    cancelQuestions()
                }
                // nothing to report for the default user
                defaultLogin.currentUserIsDefaultUser -> {
                }
                idOfContent != null -> withContext(Dispatchers.IO) {
                    cancelContent()
                }
                idOfCourse != null -> withContext(Dispatchers.IO) {
                    cancelCourse()
                }
            }
            closeTraining.value = true
        }
    }

    /**
     * Switches to DISPLAY_CERTIFICATE only when the certificate has a PNG URL; otherwise it raises
     * showError. The state is set directly because navigateTo rejects DISPLAY_CERTIFICATE.
     */
    fun handleResultActionClicked() {
        mmActionHandleJob?.cancel()
        mmActionHandleJob = GlobalScope.launch(Dispatchers.Main) {
            val certificate = withContext(Dispatchers.IO) { loadCertificate() }
            if (certificate?.certificatePngUrl != null) {
                // The state is posted while the certificate is set immediately, so observers of
                // showCertificate can see it before trainingState changes.
                trainingState.postValue(TrainingState.DISPLAY_CERTIFICATE)
                showCertificate.value = certificate
            } else {
                showError.value = true
            }
        }
    }

    fun toResults() {
        navigateTo(TrainingState.RESULT, false)
    }

    /**
     * Requires numberOfMinRightQuestions and pointsOfTraining for a content run, or isTrainingMode
     * and numberOfMinRightQuestions for a course run. A missing value throws at the !! below.
     */
    fun trainingFinished() {
        loadingTextResource = if (isTrainingMode == false) {
            R.string.certificate_completion_in_progress
        } else {
            null
        }
        navigateTo(TrainingState.LOADING, false)
        loadingTextResource = null

        val contentId = idOfContent
        if (contentId != null) {
            onContentTrainingFinished(contentId, numberOfMinRightQuestions!!, pointsOfTraining!!)
        } else {
            val courseId =
                idOfCourse ?: throw IllegalStateException("Either idOfContent or idOfCourse must not be null to finish a training!")
            onCourseTrainingFinished(courseId, isTrainingMode!!, numberOfMinRightQuestions!!)
        }
    }

    /**
     * Resets the content training, then fetches a status message for non-default users. On a pass
     * it generates a certificate if one is wanted, records completion and may show points. It ends
     * either by publishing the status message or by navigating to RESULT.
     */
    private fun onContentTrainingFinished(contentId: Int, minRightAnswersForTestFinished: Int, points: Int) {
        mmTrainingFinishedJob?.cancel()
        mmTrainingFinishedJob = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                resetContentTraining(contentId)
            }

            val statusMessage = if (defaultLogin.currentUserIsDefaultUser) {
                // no message for default user
                null
            } else {
                val answer = withContext(Dispatchers.IO) {
                    loadStatusAnswer(contentId)
                }
                // A reloadContents value of 1 stores KEY_FORCE_REFRESH_DATA as true in the shared
                // preferences.
                if (answer?.reloadContents == 1) {
                    sharedPreferences.edit().putBoolean("KEY_FORCE_REFRESH_DATA", true).apply()
                }
                answer?.message
            }

            var showCertUploadFailPopup = false
            // Example: with a minimum of 8, 8 correct answers mark success and 7 leave
            // trainingWasSuccessful unchanged. Default users stop after this flag is set, with no
            // certificate, completion record or points.
            if (trainingManager.numberOfCorrectAnsweredQuestions >= minRightAnswersForTestFinished) {
                trainingWasSuccessful = true

                if (!defaultLogin.currentUserIsDefaultUser) {
                    // generate certificate if asset found and a certificate is wanted for it
                    val asset = withContext(Dispatchers.IO) {
                        loadAsset(contentId)
                    }
                    if (asset != null && certificateManager.shouldGenerateCertificate(asset)) {
                        val countOfQuestions = trainingManager.countOfQuestions()
                        // The answers are reordered to match allQuestions before being passed on.
                        val listOfQuestionsWithCorrectAnswers = trainingManager.listOfAnswers().inQuestionOrder(
                            trainingManager.allQuestions
                        )
                        val container = certificateManager.generateCertificate(
                            asset,
                            countOfQuestions,
                            listOfQuestionsWithCorrectAnswers
                        )
                        certificateManager.loadAllCertificates()
                        showCertificatePopup.postValue(true)
                        // The RESULT screen's upload-failure popup is requested only when the
                        // container status is SAVED_TO_OFFLINE_STORE. A null container leaves it
                        // false.
                        showCertUploadFailPopup =
                            container?.status == "SAVED_TO_OFFLINE_STORE"
                    }

                    // get contentFinished before updating
                    val contentFinished = withContext(Dispatchers.IO) {
                        loadContentFinished()
                    }

                    // save that training is finished
                    withContext(Dispatchers.IO) {
                        saveContentFinished(contentId, points)
                    }

                    // show test points if content finished was not saved before
                    if (pointsOfTraining?.let { it > 0 } == true && contentFinished == null) {
                        // The dialog appears only if no completion record existed before saving
                        // and the points are positive. With 0 points, no dialog appears even on
                        // the first finish.
                        showTestPointsDialog.value = pointsOfTraining
                    }
                }
            }

            // A status message takes precedence over RESULT, which is reached later through
            // statusMessageSeen.
            if (statusMessage != null) {
                showStatusMessage.value = statusMessage to showCertUploadFailPopup
            } else {
                navigateTo(TrainingState.RESULT, showCertUploadFailPopup)
            }
        }
    }

    /**
     * The whole course finish runs in courseTrainingFinished on the main dispatcher, after
     * cancelling any earlier finish job.
     */
    private fun onCourseTrainingFinished(
        courseId: Int,
        isTraining: Boolean,
        minRightAnswersForTestFinished: Int
    ) {
        mmTrainingFinishedJob?.cancel()
        mmTrainingFinishedJob = GlobalScope.launch(Dispatchers.Main) {
            courseTrainingFinished(isTraining, minRightAnswersForTestFinished, courseId)
        }
    }

    /**
     * Each helper below wraps coroutineScope, so it suspends until all work started in its block
     * completes, and cancelling the calling Job cancels that work. Every helper except
     * courseTrainingFinished is called under withContext(Dispatchers.IO).
     */
    private suspend fun loadContentQuestions(contentId: Int) =
        coroutineScope(TrainingManagerLoadQuestionsForContentQuestionsClosure1x1(this, contentId))

    private suspend fun loadCourseQuestions(isTraining: Boolean, courseId: Int) =
        coroutineScope(TrainingManagerLoadQuestionsForCourseQuestionsClosure1x1(isTraining, this, courseId))

    private suspend fun cancelQuestions() = coroutineScope(TrainingManagerCancelClosure1x1(this))

    private suspend fun cancelContent() = coroutineScope(TrainingManagerCancelClosure1x2(this))

    private suspend fun cancelCourse() = coroutineScope(TrainingManagerCancelClosure1x3(this))

    private suspend fun loadCertificate() = coroutineScope(TrainingManagerHandleResultActionClickedCertificateClosure1x1(this))

    private suspend fun resetContentTraining(contentId: Int) =
        coroutineScope(TrainingManagerOnContentTrainingFinishedClosure1x1(this, contentId))

    private suspend fun loadStatusAnswer(contentId: Int) =
        coroutineScope(TrainingManagerOnContentTrainingFinishedStatusAnswerClosure1x1(this, contentId))

    private suspend fun loadAsset(contentId: Int) = coroutineScope(TrainingManagerOnContentTrainingFinishedAssetClosure1x1(this, contentId))

    private suspend fun loadContentFinished() = coroutineScope(TrainingManagerOnContentTrainingFinishedContentFinishedClosure1x1(this))

    private suspend fun saveContentFinished(contentId: Int, points: Int) =
        coroutineScope(TrainingManagerOnContentTrainingFinishedClosure1x2(this, contentId, points))

    private suspend fun courseTrainingFinished(isTraining: Boolean, minRightAnswersForTestFinished: Int, courseId: Int) =
        coroutineScope(TrainingManagerOnCourseTrainingFinishedClosure(isTraining, this, minRightAnswersForTestFinished, courseId))

    /**
     * The start time is recorded only under a time constraint. With testTime 0, it stays null.
     */
    fun startTraining(isClassificationTest: Boolean) {
        testStartedTimeStamp = if (hasTestTimeConstraint) {
            System.currentTimeMillis()
        } else {
            null
        }
        navigateTo(TrainingState.QUESTIONS, false)
    }

    fun close() {
        // reset sets closeTraining to false first, so observers see false and then true.
        reset()
        closeTraining.value = true
    }

    fun goToQuestion(questionIndex: Int, isClassificationTest: Boolean) {
        // The index has to be set before navigating, because the QUESTIONS arguments read
        // currentQuestionIndex.
        trainingManager.setCurrentQuestionIndex(questionIndex)
        navigateTo(TrainingState.QUESTIONS, false)
    }

    /**
     * Maps each state to a fragment id and its argument Bundle. navigation is set synchronously
     * and the state is posted; DISPLAY_CERTIFICATE throws instead.
     */
    internal fun navigateTo(
        newTrainingState: TrainingState,
        showCertUploadFailPopup: Boolean
    ) {
        val destination: Pair<Int, Bundle?> = when (newTrainingState) {
            TrainingState.START -> {
                R.id.trainingStartFragment to TrainingStartFragment.createArgs(isClassificationTest)
            }
            TrainingState.QUESTIONS -> {
                R.id.trainingQuestionsFragment to QuestionFragment.argsForQuestionFragment(trainingManager.currentQuestionIndex())
            }
            TrainingState.DISPLAY_CERTIFICATE -> {
                throw IllegalStateException("Do not use navigateTo to open a certificate. Use showCertificate LiveData instead.")
            }
            TrainingState.LOADING -> {
                R.id.trainingLoadingFragment to FragmentLoading.argsForQuestionFragment(
                    loadingTextResource
                )
            }
            TrainingState.RESULT -> {
                R.id.trainingResultFragment to FragmentResult.argsForResultFragment(
                    showCertUploadFailPopup,
                    isClassificationTest
                )
            }
        }
        navigation.value = destination
        trainingState.postValue(newTrainingState)
    }

    /**
     * Clears the per-run fields and jobs, returns to the loading screen and hides every dialog.
     * isClassificationTest and testInterval keep their values until the next load overwrites them.
     */
    fun reset() {
        testStartedTimeStamp = null
        testTime = null
        mmContentQuestionsLoadingJob?.cancel()
        mmCourseQuestionsLoadingJob?.cancel()
        mmTrainingFinishedJob?.cancel()
        mmActionHandleJob?.cancel()
        nameOfContentOrCourse = null
        descriptionOfContentOrCourse = null
        idOfContent = null
        idOfCourse = null
        isTrainingMode = null
        numberOfMinRightQuestions = null
        totalNumbersOfQuestions = null
        pointsOfTraining = null
        trainingWasSuccessful = false
        loadingTextResource = null
        trainingState.postValue(TrainingState.LOADING)
        // Set directly rather than through navigateTo, so the loading screen gets no argument
        // Bundle.
        navigation.value = R.id.trainingLoadingFragment to null
        closeTraining.value = false
        showCertificate.value = null
        showError.value = false
        showAbortDialog.value = null
        showTestPointsDialog.value = null
        showCertPointsDialog.value = null
        showCertificatePopup.postValue(false)
    }

    /**
     * end stays null until it is assigned.
     */
    data class PausedTime(val start: Long, var end: Long? = null)
}
