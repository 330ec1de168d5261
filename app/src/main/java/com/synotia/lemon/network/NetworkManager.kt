/*
 * Wraps the backend requests in LemonApi as blocking calls for the signed-in account, adding the
 * account id, device id and systemUserName that nearly every endpoint takes. Most methods follow
 * one path: check networkState, build the Retrofit call plus a readable call string, execute it,
 * validate the body with checkCall, then clear the body stored under the request URL's key in
 * httpBodyPersistencePrefsUtil. Any exception, including the ones checkCall throws, goes to
 * sendMobileError. Write operations then hand the same arguments to offlineManager for later
 * replay with isRetry set, while reads simply return null. Because execute() blocks, callers must
 * run these methods off the Android main thread.
 */
package com.synotia.lemon.network

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.login.getDeviceRatioString
import com.synotia.lemon.network.apis.CertificatesAnswerContainer
import com.synotia.lemon.network.apis.ContentFinishedAnswer
import com.synotia.lemon.network.apis.CourseFinishedAnswer
import com.synotia.lemon.network.apis.CoursesAndContentsAnswerContainer
import com.synotia.lemon.network.apis.ImageAnswer
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonStatus
import com.synotia.lemon.network.apis.PointsBookingAnswerContainer
import com.synotia.lemon.network.apis.PointsChangedAnswer
import com.synotia.lemon.network.apis.PointsCollectedAnswer
import com.synotia.lemon.network.apis.ProfileImageAnswer
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.network.apis.QuestionAnswerContainer
import com.synotia.lemon.network.apis.SeminarAnswerContainer
import com.synotia.lemon.network.apis.SeminarBookingAnswer
import com.synotia.lemon.network.apis.SeminarCustomerAnswer
import com.synotia.lemon.network.apis.StatusAnswer
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.network.model.BackendCustomer
import com.synotia.lemon.network.model.PointsBalance
import com.synotia.lemon.network.offline.OfflineManager
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.LanguageProvider
import com.synotia.lemon.util.loggedBodyPrefKey

import java.io.EOFException
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

/**
 * Collaborators are injected and never replaced. networkState decides between sending and
 * queueing, offlineManager receives queued writes, loginManager is used by checkCall to log in
 * again, sharedPreferences is only touched by removeLocalCookies, and httpBodyPersistencePrefsUtil
 * holds strings keyed by request URL that sendMobileError attaches as json to its report.
 */
class NetworkManager(private val lemonApi: LemonApi,
                     private val config: BackendConfig,
                     private val userDataProvider: UserDataProvider,
                     private val gson: Gson,
                     private val networkState: NetworkState,
                     private val languageProvider: LanguageProvider,
                     private val offlineManager: OfflineManager,
                     private val loginManager: LoginManager,
                     private val defaultLogin: DefaultLogin,
                     private val sharedPreferences: SharedPreferences,
                     private val httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil
                     ) {

    /**
     * Day-only pattern for the validUntil form field. Locale.ROOT keeps the digits and separators
     * independent of the device language, so the server always receives the same shape whatever
     * locale the user picked.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    /**
     * Date and time pattern with 24-hour hours, used only for the certDate form field. No time
     * zone is set on it, so SimpleDateFormat formats in the JVM default time zone of the device.
     */
    private val certDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
    /**
     * One shared placeholder returned by most write methods when the request is queued instead of
     * answered. Only the status is set. Callers can compare status with "SAVED_TO_OFFLINE_STORE"
     * to tell a queued write from a real server answer.
     */
    private val offlineAnswer = StatusAnswer("SAVED_TO_OFFLINE_STORE", null, null)


    private fun getAccountId() = userDataProvider.getAccountId()
    /**
     * A missing uuid becomes an empty string, so query arguments and form parts always get a
     * non-null value. getCoursesAndContents, sendRating and sendComment read the uuid with !!
     * instead and throw when it is missing.
     */
    private fun getUdid() = userDataProvider.getUuid()?: ""

    /**
     * Marks a content item finished for the current account and returns the server answer, or null
     * when the request was queued. The default user is rejected with IllegalArgumentException
     * before any network or offline work, so callers must check that flag first.
     */
    fun markContentAsFinished(contentId: Int, isRetry: Boolean = false): ContentFinishedAnswer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: markContentAsFinished")
        }

        // Unlike most write methods here, a retry skips the online check. A replayed item is
        // always sent, and if that replay fails it is handed back to saveContentFinished with
        // isRetry true.
        return if (networkState.isOnline() || isRetry) {
            val call = lemonApi.contentFinished(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    contentId = contentId)
            // callString is only diagnostic text. checkCall wraps it as the cause of a null-body
            // exception, and sendMobileError puts it into the report. It calls getAccountId and
            // getUdid again, so it shows the values at that moment.
            val callString =
                    "lemonApi.contentFinished(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, contentId = $contentId)"
            // The URL is read from the built request before execution. It is the key both for
            // clearing the stored body on success and for reading it in sendMobileError on
            // failure.
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                // checkCall throws on a null body or an unsuccessful status. In that case the
                // clear and the return below are skipped, control lands in the catch, and the item
                // is saved offline like a network failure.
                checkCall(response.body(), loginManager, userDataProvider, callString)
                // Once the answer has passed checkCall, sendMobileError no longer needs the body
                // stored for this URL, so it is removed here.
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                // sendMobileError only sends a report for EOFException or JsonSyntaxException on a
                // first attempt. For every other exception it just clears the stored body for this
                // URL.
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveContentFinished(contentId, isRetry)
                // This method returns null both when offline and on failure. markCourseAsFinished
                // returns a placeholder object in those cases instead.
                null
            }
        } else {
            offlineManager.saveContentFinished(contentId, isRetry)
            null
        }
    }

    /**
     * Same flow as markContentAsFinished, but for a whole course and with a different return
     * value. Offline or failing calls return a CourseFinishedAnswer carrying
     * "SAVED_TO_OFFLINE_STORE" instead of null.
     */
    fun markCourseAsFinished(courseId: Int, isRetry: Boolean = false): CourseFinishedAnswer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: markCourseAsFinished")
        }

        // As in markContentAsFinished, isRetry bypasses the online check, so replays from the
        // offline store are always attempted.
        return if (networkState.isOnline() || isRetry) {
            val call = lemonApi.courseFinished(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    courseId = courseId)

            val callString = "lemonApi.courseFinished(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, courseId = $courseId)"
            val url = call.request().url.toUrl()
            try {

                val response = call.execute()
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveCourseFinished(courseId, isRetry)
                // A fresh placeholder is built on each failure, so callers can always read a
                // status, even when the request never reached the server.
                CourseFinishedAnswer("SAVED_TO_OFFLINE_STORE")
            }
        } else {
            offlineManager.saveCourseFinished(courseId, isRetry)
            CourseFinishedAnswer("SAVED_TO_OFFLINE_STORE")
        }
    }

    /**
     * Sends viewing progress for a content item; progress and cookieString pass through unchanged
     * to both the API and the offline store. The online check ignores isRetry here, so a replay
     * while networkState reports offline is simply saved again.
     */
    fun markContentAsSeen(contentId: Int, progress: Double, cookieString: String?, isRetry: Boolean = false): StatusAnswer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: markContentAsSeen")
        }

        return if (networkState.isOnline()) {
            val call = lemonApi.contentSeen(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    contentId = contentId,
                    progress = progress,
                    cookieString = cookieString)

            val callString = "lemonApi.contentSeen(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, contentId = $contentId, progress = $progress, cookieString = $cookieString)"
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveContentAsSeen(contentId, progress, cookieString, isRetry)
                // Any failure, including an unsuccessful status from checkCall, returns the shared
                // offlineAnswer after queueing, so callers cannot tell a rejected request from a
                // lost connection.
                offlineAnswer
            }
        } else {
            offlineManager.saveContentAsSeen(contentId, progress, cookieString, isRetry)
            offlineAnswer
        }
    }

    /**
     * Logs the account out on the server. The method has no online check and no default-user
     * guard, and its answer is not passed to checkCall, so an unsuccessful status is returned
     * as-is rather than raising.
     */
    fun logout(): StatusAnswer? {
        // The call object is built before removeLocalCookies runs. The cookie preferences are
        // cleared whether or not the request later succeeds.
        val call = lemonApi.logout(udid = getUdid(), accountId = getAccountId(), systemUserName = config.systemUserName)
        val callString = "lemonApi.logout(udid = ${getUdid()}, accountId = ${getAccountId()}, systemUserName = ${config.systemUserName})"
        removeLocalCookies()
        return try {
            call.execute().body()
        } catch (throwable: Exception) {
            Timber.e(throwable)
            // A null URL is passed, so sendMobileError neither reads nor clears a stored body for
            // this request.
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, null)
            null
        }
    }

    /**
     * Asks the server to delete the account. There is no online check and no offline queueing: a
     * failure is reported and null is returned, so callers must treat null as "not deleted".
     */
    fun deleteAccount(): StatusAnswer? {
        Timber.d("----- starting deleteAccount")
        val call = lemonApi.deleteAccount(udid = getUdid(), accountId = getAccountId(), systemUserName = config.systemUserName)
        val callString = "lemonApi.deleteAccount(udid = ${getUdid()}, accountId = ${getAccountId()}, systemUserName = ${config.systemUserName})"
        val url = call.request().url.toUrl()

        return try {
            val response =  call.execute()
            checkCall(response.body(), loginManager, userDataProvider, callString)
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
            response.body()
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            null
        }
    }

    /**
     * Submits a course training result as multipart form data. Each value becomes its own form
     * part, built only on the online path. Offline or failing requests are queued with the raw
     * arguments.
     */
    fun trainingFinish(courseId: Int, nrQuestions: Int, answers: List<QuestionAnswer>, finished: Boolean, isRetry: Boolean = false): StatusAnswer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: trainingFinished")
        }

        return if (networkState.isOnline()) {
            // Only entries whose correct value is exactly 1 count. For example, correct values 1,
            // 0, 1 give a correctCount of 2, and any other value counts as not correct.
            val correctCount = answers.filter { it.correct == 1 }.count()

            // fresh QuestionAnswer copies for the JSON form field
            val qAnswers = answers.map { QuestionAnswer(questionId = it.questionId, correct = it.correct, selectedIndex = it.selectedIndex) }

            // Form field names follow what the endpoint reads: "UDID" in upper case and
            // "systemuserName" with a lower-case u, which differ from the Kotlin parameter names.
            val accountId = MultipartBody.Part.createFormData("accountId", getAccountId().toString())
            val uuid = MultipartBody.Part.createFormData("UDID", getUdid())
            val systemUserName = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
            val courseIdPart = MultipartBody.Part.createFormData("courseId", courseId.toString())
            val correctCountPart = MultipartBody.Part.createFormData("correctCount", correctCount.toString())
            val questionCount = MultipartBody.Part.createFormData("questionCount", nrQuestions.toString())
            // All answers travel as one JSON string inside a single form field: the copied list is
            // wrapped in QuestionAnswerContainer and serialized with gson.
            val questionAnswer = MultipartBody.Part.createFormData("answers", gson.toJson(QuestionAnswerContainer(qAnswers)))
            // The boolean is sent as the text "1" for true or "0" for false.
            val finishedPart = MultipartBody.Part.createFormData("finished", if (finished) 1.toString() else 0.toString())

            val call =
                    lemonApi.trainingFinished(
                            accountId = accountId,
                            systemUserName = systemUserName,
                            udid = uuid,
                            courseId = courseIdPart,
                            correctCount = correctCountPart,
                            questionCount = questionCount,
                            finished = finishedPart,
                            answers = questionAnswer)

            val callString =
                    "lemonApi.trainingFinished(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, courseId = $courseIdPart, correctCount = $correctCountPart, questionCount = $questionCount, questionAnswer = $questionAnswer, finished = $finishedPart)"

            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                // The offline store receives the original answers list and nrQuestions, not the
                // built parts, so a replay rebuilds every part from scratch.
                offlineManager.saveTrainingFinished(courseId, nrQuestions, answers, finished, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveTrainingFinished(courseId, nrQuestions, answers, finished, isRetry)
            offlineAnswer
        }
    }

    /**
     * Same multipart flow as trainingFinish, but the result is tied to a content item and posted
     * to contentTestFinished. It also carries the default-user guard and the shared offlineAnswer
     * on failure.
     */
    fun contentTestFinish(contentId: Int, nrQuestions: Int, answers: List<QuestionAnswer>, finished: Boolean, isRetry: Boolean = false): StatusAnswer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: trainingFinished")
        }

        return if (networkState.isOnline()) {
            // correctCount is derived the same way as in trainingFinish: only answers whose
            // correct value is exactly 1 are counted.
            val correctCount = answers.filter { it.correct == 1 }.count()

            // fresh QuestionAnswer copies for the JSON form field
            val qAnswers = answers.map { QuestionAnswer(questionId = it.questionId, correct = it.correct, selectedIndex = it.selectedIndex) }

            val accountId = MultipartBody.Part.createFormData("accountId", getAccountId().toString())
            val uuid = MultipartBody.Part.createFormData("UDID", getUdid())
            val systemUserName = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
            val contentIdPart = MultipartBody.Part.createFormData("contentId", contentId.toString())
            val correctCountPart = MultipartBody.Part.createFormData("correctCount", correctCount.toString())
            val questionCount = MultipartBody.Part.createFormData("questionCount", nrQuestions.toString())
            val questionAnswer = MultipartBody.Part.createFormData("answers", gson.toJson(QuestionAnswerContainer(qAnswers)))
            val finishedPart = MultipartBody.Part.createFormData("finished", if (finished) 1.toString() else 0.toString())

            val call =
                    lemonApi.contentTestFinished(
                            accountId = accountId,
                            systemUserName = systemUserName,
                            udid = uuid,
                            contentId = contentIdPart,
                            correctCount = correctCountPart,
                            questionCount = questionCount,
                            finished = finishedPart,
                            answers = questionAnswer)

            val callString =
                    "lemonApi.contentTestFinished(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, contentId = $contentIdPart, correctCount = $correctCountPart, questionCount = $questionCount, questionAnswer = $questionAnswer, finished = $finishedPart)"

            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                if (response != null)
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi, config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                // Queued through saveContentTestFinished, so replays reach the content-test
                // endpoint rather than the training one.
                offlineManager.saveContentTestFinished(contentId, nrQuestions, answers, finished, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveContentTestFinished(contentId, nrQuestions, answers, finished, isRetry)
            offlineAnswer
        }
    }

    /**
     * Uploads a passed certificate with its answers, an optional PNG image and its dates. The
     * endpoint is chosen by which of courseId and contentId are set. Offline or failing uploads
     * return a CoursesAndContentsAnswerContainer marked "SAVED_TO_OFFLINE_STORE".
     */
    fun uploadCertificate(courseId: Int?, contentId: Int?, nrQuestions: Int, answers: List<QuestionAnswer>, certificate: File?, refId: String, validUntil: Date, certDate: Date, isRetry: Boolean = false): CoursesAndContentsAnswerContainer? {
        if (defaultLogin.currentUserIsDefaultUser) {
            throw IllegalArgumentException("DO NOT for defaultUser: uploadCertificate")
        }

        return if (networkState.isOnline()) {
            // correctCount is derived as in the other result methods: only answers whose correct
            // value is exactly 1 are counted.
            val correctCount = answers.filter { it.correct == 1 }.count()

            // fresh QuestionAnswer copies for the JSON form field
            val qAnswers = answers.map { QuestionAnswer(questionId = it.questionId, correct = it.correct, selectedIndex = it.selectedIndex) }

            // The image part stays null unless it is built below, and each endpoint variant
            // accepts a null image.
            var image: MultipartBody.Part? = null
            try {
                // A null certificate makes !! throw inside this try. That exception, or any
                // failure building the part, is swallowed and leaves image null, so the upload
                // goes ahead without a picture.
                val requestFile = certificate!!.asRequestBody("image/png".toMediaTypeOrNull())
                image = MultipartBody.Part.createFormData("image", certificate.name, requestFile)
            } catch (error: Exception) {
            }
            val accountId = MultipartBody.Part.createFormData("accountId", getAccountId().toString())
            val uuid = MultipartBody.Part.createFormData("UDID", getUdid())
            val systemUserName = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
            // The id parts are null when their id is null. These nulls drive the endpoint choice
            // below.
            val courseIdPart = if (courseId != null) MultipartBody.Part.createFormData("courseId", courseId.toString()) else null
            val contentIdPart = if (contentId != null) MultipartBody.Part.createFormData("contentId", contentId.toString()) else null

            val correctCountPart = MultipartBody.Part.createFormData("correctCount", correctCount.toString())
            val questionCount = MultipartBody.Part.createFormData("questionCount", nrQuestions.toString())
            val answersPart = MultipartBody.Part.createFormData("answers", gson.toJson(QuestionAnswerContainer(qAnswers)))
            val refIdPart = MultipartBody.Part.createFormData("refId", refId)
            // validUntil is sent as day-only text, while certDate below keeps its time of day.
            val validUntilPart = MultipartBody.Part.createFormData("validUntil", dateFormatter.format(validUntil))
            val certDatePart = MultipartBody.Part.createFormData("certDate", certDateFormatter.format(certDate))

            // Both ids present selects certificateFinished, only courseId selects
            // certificateFinishedWithoutContentId, and only contentId selects
            // certificateFinishedWithoutCourseId. The order of the branches matters, because the
            // both-ids case must be tested first.
            val call =
                    when {
                        courseIdPart != null && contentIdPart != null -> {
                            lemonApi.certificateFinished(
                                    accountId = accountId,
                                    systemUserName = systemUserName,
                                    udid = uuid,
                                    refId = refIdPart,
                                    validUntil = validUntilPart,
                                    courseId = courseIdPart,
                                    contentId = contentIdPart,
                                    correctCount = correctCountPart,
                                    questionCount = questionCount,
                                    answers = answersPart,
                                    image = image,
                                    certDate = certDatePart)
                        }
                        courseIdPart != null -> {
                            lemonApi.certificateFinishedWithoutContentId(
                                    accountId = accountId,
                                    systemUserName = systemUserName,
                                    udid = uuid,
                                    refId = refIdPart,
                                    validUntil = validUntilPart,
                                    courseId = courseIdPart,
                                    correctCount = correctCountPart,
                                    questionCount = questionCount,
                                    answers = answersPart,
                                    image = image,
                                    certDate = certDatePart)
                        }
                        contentIdPart != null -> {
                            lemonApi.certificateFinishedWithoutCourseId(
                                    accountId = accountId,
                                    systemUserName = systemUserName,
                                    udid = uuid,
                                    refId = refIdPart,
                                    validUntil = validUntilPart,
                                    contentId = contentIdPart,
                                    correctCount = correctCountPart,
                                    questionCount = questionCount,
                                    answers = answersPart,
                                    image = image,
                                    certDate = certDatePart)
                        }
                        else -> {
                            // With neither id there is no endpoint to call, and the call stays
                            // null.
                            null
                        }
                    }
            // The diagnostic string follows the same three branches as the call, so reports show
            // which fields were sent.
            val callString =
                    when {
                        courseIdPart != null && contentIdPart != null -> {
                            "lemonApi.certificateFinished(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, courseId = $courseIdPart, contentId = $contentIdPart, correctCount = $correctCountPart, questionCount = $questionCount, answers = $answersPart, image = $image, refId = $refIdPart, validUntil = $validUntilPart, certDate = $certDatePart)"
                        }
                        courseIdPart != null -> {
                            "lemonApi.certificateFinished(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, courseId = $courseIdPart, correctCount = $correctCountPart, questionCount = $questionCount, answers = $answersPart, image = $image, refId = $refIdPart, validUntil = $validUntilPart, certDate = $certDatePart)"
                        }
                        contentIdPart != null -> {
                            "lemonApi.certificateFinished(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, contentId = $contentIdPart, correctCount = $correctCountPart, questionCount = $questionCount, answers = $answersPart, image = $image, refId = $refIdPart, validUntil = $validUntilPart, certDate = $certDatePart)"
                        }
                        else -> {
                            ""
                        }
                    }
            // url is null exactly when call is null, so the clear and the error report below both
            // cope with the no-id case.
            val url = call?.request()?.url?.toUrl()
            // When call is null, this let is skipped and the method returns null with nothing
            // saved offline, so an upload with neither id is neither sent nor queued.
            call?.let {
                try {
                    val response = it.execute()
                    checkCall(response.body(), loginManager, userDataProvider, callString)
                    url?.let { httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(it)) }
                    response.body()
                } catch (throwable: Exception) {
                    Timber.e(throwable)
                    sendMobileError(throwable, userDataProvider, lemonApi, config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                    // The offline store keeps the File reference and both Date values, not
                    // formatted text, so a replay formats them again.
                    offlineManager.saveCertificateUpload(courseId, contentId, nrQuestions, answers, certificate, refId, validUntil, certDate, isRetry)
                    CoursesAndContentsAnswerContainer("SAVED_TO_OFFLINE_STORE")
                }
            }
        } else {
            offlineManager.saveCertificateUpload(courseId, contentId, nrQuestions, answers, certificate, refId, validUntil, certDate, isRetry)
            CoursesAndContentsAnswerContainer("SAVED_TO_OFFLINE_STORE")
        }
    }


    /**
     * Fetches the account's certificates. Offline returns null at once, and failures are reported
     * and also return null, so callers cannot tell the two apart.
     */
    fun getCertificates(): CertificatesAnswerContainer? {
        if (!networkState.isOnline()) return null

        val call = lemonApi.getCertificates(accountId = getAccountId(), udid = getUdid(), systemUserName = config.systemUserName)
        val callString = "lemonApi.getCertificates(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
        val url = call.request().url.toUrl()
        return try {
            val response = call.execute()
            checkCall(response.body(), loginManager, userDataProvider, callString)
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
            response.body()
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            null
        }
    }

    /**
     * Tells the server a certification ended without success. certificationFailed selects the
     * endpoint: true posts to certificateFailed and false to cancelCertification. The flag is
     * passed on to saveCertificateCancel, so the stored entry keeps that choice.
     */
    fun cancelCertificate(courseId: Int, isRetry: Boolean = false, certificationFailed: Boolean): StatusAnswer? {
        return if (networkState.isOnline()) {
            val accountId = MultipartBody.Part.createFormData("accountId", getAccountId().toString())
            val uuid = MultipartBody.Part.createFormData("UDID", getUdid())
            val systemUserName = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
            val courseIdPart = MultipartBody.Part.createFormData("courseId", courseId.toString())


            // Both endpoints take the same four form parts and differ only in the server action.
            val call = if (certificationFailed) lemonApi.certificateFailed(accountId = accountId, systemUserName = systemUserName, udid = uuid, courseId = courseIdPart)
                else lemonApi.cancelCertification(accountId = accountId, systemUserName = systemUserName, udid = uuid, courseId = courseIdPart)
            val callString = "lemonApi.cancelCertification(accountId = $accountId, udid = $uuid, systemUserName = $systemUserName, courseId = $courseIdPart)"
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveCertificateCancel(courseId, isRetry, certificationFailed)
                offlineAnswer
            }
        } else {
            offlineManager.saveCertificateCancel(courseId, isRetry, certificationFailed)
            offlineAnswer
        }
    }

    /**
     * Loads courses and contents in the current UI language, or returns null when offline or on
     * failure.
     */
    fun getCoursesAndContents(): CoursesAndContentsAnswerContainer? {
        if (!networkState.isOnline()) return null

        val accountId = userDataProvider.getAccountId()
        // The !! sits outside the try, so a missing uuid throws a NullPointerException to the
        // caller instead of being reported and turned into null.
        val udid = userDataProvider.getUuid()!!
        val systemUserName = config.systemUserName
        val language = languageProvider.getCurrentLanguage()
        // language and accountId are passed by position after the named arguments, so they must
        // stay in the order the LemonApi method declares.
        val call = lemonApi.getCoursesAndContents(udid = udid, systemUserName = systemUserName, language, accountId)
        val callString = "lemonApi.getCoursesAndContents(accountId = $accountId, udid = $udid, systemUserName = $systemUserName, language = $language)"
        val url = call.request().url.toUrl()
        return try {
            val response = call.execute()
            checkCall(response.body(), loginManager, userDataProvider, callString)
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
            response.body()
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            null
        }
    }

    /**
     * Sends a rating for a content item. A successful answer may carry a new point total, which is
     * written to userDataProvider. The uuid is read with !! outside the try, so a missing one
     * throws to the caller.
     */
    fun sendRating(id: Int, newRating: Int, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val accountId = userDataProvider.getAccountId()
            val uuid = userDataProvider.getUuid()!!
            val systemUserName = config.systemUserName

            val callString = "lemonApi.contentRated(accountId = $accountId, systemUserName = $systemUserName, udid = $uuid, contentId = $id, rating = $newRating)"
            val call = lemonApi.contentRated(accountId, systemUserName, uuid, id, newRating)
            val url = call.request().url.toUrl()

            try {
                val response = call.execute()
                // The point total is stored before checkCall runs, so points are updated even when
                // the status then fails the check and the rating is queued offline.
                response.body()?.let {
                    it.newPointSum?.toInt()?.let { userDataProvider.setPoints(points = it) }
                }
                checkCall(response.body(), loginManager, userDataProvider, callString)
                val statusAnswer = response.body()
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                // Only status and message are copied into a new StatusAnswer; the other fields of
                // the body, such as newPointSum, are not passed back to the caller.
                StatusAnswer(status = statusAnswer?.status, message = statusAnswer?.message)
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveContentRating(id, newRating, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveContentRating(id, newRating, isRetry)
            offlineAnswer
        }
    }

    /**
     * Same flow as sendRating, but it posts a text comment. The comment goes unchanged to the API,
     * into callString, and to the offline store.
     */
    fun sendComment(id: Int, comment: String, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val accountId = userDataProvider.getAccountId()
            val uuid = userDataProvider.getUuid()!!
            val systemUserName = config.systemUserName

            val callString = "lemonApi.contentCommented(accountId = $accountId, systemUserName = $systemUserName, udid =  $uuid, contentId = $id, comment = $comment)"
            val call = lemonApi.contentCommented(accountId, systemUserName, uuid, id, comment)
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                response.body()?.let {
                    // The new point total is applied before checkCall, just as in sendRating.
                    it.newPointSum?.toInt()?.let { userDataProvider.setPoints(points = it) }
                }
                checkCall(response.body(), loginManager, userDataProvider, callString)

                val statusAnswer = response.body()
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                StatusAnswer(status = statusAnswer?.status, message = statusAnswer?.message)
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi, config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveContentComment(id, comment, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveContentComment(id, comment, isRetry)
            offlineAnswer
        }
    }

    /**
     * Reports that a news item was downloaded, along with its size in filesize. Offline or failing
     * calls queue newsId and filesize and return the shared offlineAnswer.
     */
    fun markNewsAsLoaded(newsId: Int, filesize: Int, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.newsDownloaded(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    newsId = newsId,
                    filesize = filesize)
            val callString =
                    "lemonApi.newsDownloaded(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, newsId = $newsId, filesize = $filesize)"
            val url = call.request().url.toUrl()
            try {
                // The body is read once and reused, so the value that checkCall validates is the
                // same one returned to the caller.
                val body = call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveNewsLoaded(newsId, filesize, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveNewsLoaded(newsId, filesize, isRetry)
            offlineAnswer
        }
    }

    /**
     * Reports a news item as seen. A successful answer may raise the user's points, which are
     * stored before checkCall runs. Offline or failing calls return a PointsChangedAnswer
     * placeholder rather than the shared StatusAnswer.
     */
    fun markNewsAsSeen(newsId: Int, isRetry: Boolean = false): PointsChangedAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.newsSeen(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    newsId = newsId)
            val callString = "lemonApi.newsSeen(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, newsId = $newsId)"
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                response.body()?.let {
                    it?.newPointSum?.toInt()?.let {
                        userDataProvider.setPoints(points = it)
                    }
                }
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveNewsSeen(newsId, isRetry)
                PointsChangedAnswer("SAVED_TO_OFFLINE_STORE")
            }
        } else {
            offlineManager.saveNewsSeen(newsId, isRetry)
            PointsChangedAnswer("SAVED_TO_OFFLINE_STORE")
        }
    }

    /**
     * Resets the account's learning progress on the server. The local cookie preferences are
     * cleared first, and only when online. Offline or failing calls return null with nothing
     * queued.
     */
    fun removeLearningProgress(): LemonStatus? {
        if (networkState.isOnline()) {
            // Cookie removal runs before the call is built and whether or not the request later
            // succeeds.
            removeLocalCookies()
            val call = lemonApi.removeLearningProgress(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName)
            val callString =  "lemonApi.removeLearningProgress(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
            val url = call.request().url.toUrl()
            try {
                val response = call.execute()
                checkCall(response.body(), loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                return response.body()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            }
        }
        return null
    }

    /**
     * Reads the collected points. The catch has no Timber log, so failures show up only through
     * sendMobileError, and the caller receives null.
     */
    fun getPointsCollected(): PointsCollectedAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.getPointsCollected(systemUserName = config.systemUserName,
                    accountId = getAccountId(),
                    udid = getUdid())
            val callString = "lemonApi.getPointsCollected(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
            val url = call.request().url.toUrl()
            try {
                val body = call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Reads the points booking statistics, using the same online-only, null-on-failure pattern as
     * getPointsCollected.
     */
    fun getPointsBookingStatistics(): PointsBookingAnswerContainer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.getPointsBookingStatistics(systemUserName = config.systemUserName,
                        accountId = getAccountId(),
                        udid = getUdid())
            val callString = "lemonApi.getPointsBookingStatistics(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
            val url = call.request().url.toUrl()
            try {
                val body = call.execute().body()
                    // A null or unsuccessful body throws here, so null is only returned through
                    // the catch or the offline branch.
                    checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Loads the seminar list. Offline and failure both give null; nothing is cached or queued
     * here.
     */
    fun getSeminars(): SeminarAnswerContainer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.getSeminars(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid())
            val callString = "lemonApi.getSeminars(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
            val url = call.request().url.toUrl()
            try {
                val body = call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns only the waitingPosition field of the answer. Null can mean offline, a failed
     * request, or an answer without a position.
     */
    fun getWaitingPositionInSeminar(seminarVenueId: Int): Int? {
        return if (networkState.isOnline()) {
            val call = lemonApi.getWaitingPositionInSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId)
            val callString = "lemonApi.getWaitingPositionInSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            return try {
                val body = call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body?.waitingPosition
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Returns only freePlaces for the venue, with the same three sources of null as
     * getWaitingPositionInSeminar.
     */
    fun getFreePlacesInSeminar(seminarVenueId: Int): Int? {
        return if (networkState.isOnline()) {
            val call = lemonApi.getFreePlacesInSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId)
            val callString = "lemonApi.getFreePlacesInSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            return try {
                val body =  call.execute()
                    .body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body?.freePlaces
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Books a place at a seminar venue. Bookings are never queued offline: offline or failing
     * calls return null, and the caller must retry itself.
     */
    fun bookSeminar(seminarVenueId: Int): SeminarBookingAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.bookSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId)
            val callString = "lemonApi.bookSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Cancels a seminar booking. Like bookSeminar it only works online and returns null otherwise.
     */
    fun cancelSeminar(seminarVenueId: Int): SeminarCustomerAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.cancelSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId)
            val callString = "lemonApi.cancelSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Marks a seminar venue for the account, only when online, with null for offline or failure.
     */
    fun markSeminar(seminarVenueId: Int): SeminarCustomerAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.markSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId)
            val callString = "lemonApi.markSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Reverses markSeminar for the venue, with the same online-only, null-on-failure behaviour.
     */
    fun unmarkSeminar(seminarVenueId: Int): SeminarCustomerAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.unmarkSeminar(accountId = getAccountId(),
                        systemUserName = config.systemUserName,
                        udid = getUdid(),
                        seminarVenueId = seminarVenueId)
            val callString = "lemonApi.unmarkSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId)"
            val url = call.request().url.toUrl()
            try {
                    val body =  call.execute().body()
                    checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Posts a comment for a seminar venue. A null comment is passed through to the API unchanged,
     * and nothing is queued offline.
     */
    fun commentSeminar(seminarVenueId: Int, comment: String?): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.commentSeminar(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    seminarVenueId = seminarVenueId,
                    comment = comment)
            val callString = "lemonApi.commentSeminar(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, seminarVenueId = $seminarVenueId, comment = $comment)"
            val url = call.request().url.toUrl()
            try {
                    val body =  call.execute()
                        .body()
                    checkCall(body, loginManager, userDataProvider, callString)
                    body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Sends a content feedback result. feedbackJson is forwarded as given, without parsing or
     * checking it here, and nothing is queued offline.
     */
    fun saveContentFeedbackResult(contentId: Int, feedbackJson: String): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.saveContentFeedbackResult(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    contentId = contentId,
                    feedbackJson = feedbackJson)
            val callString = "lemonApi.saveContentFeedbackResult(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, contentId = $contentId, feedbackJSON = $feedbackJson)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
            } catch (throwable: Exception) {
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }


    /**
     * Deletes every shared preference whose key starts with "cookie_". The keys are read from a
     * snapshot of all entries before editing, and apply() updates the in-memory preferences at
     * once while writing to disk in the background.
     */
    private fun removeLocalCookies() {
        val editor = sharedPreferences.edit()
        sharedPreferences.all.keys.filter { it.startsWith("cookie_") }.forEach {
            editor.remove(it)
        }
        editor.apply()
    }

    /**
     * Looks up backend customers by e-mail. The result is the customers list inside the answer's
     * data; it is null when offline, on failure, or when the answer carries no data.
     */
    fun searchForUser(email: String): List<BackendCustomer>? {
        return if (networkState.isOnline()) {

            val call = lemonApi.searchUser(accountId = getAccountId(), systemUserName = config.systemUserName, udid = getUdid(), email = email)
            val callString = "lemonApi.searchUser(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, email = $email)"
            val url = call.request().url.toUrl()
            return try {
                val userAnswerContainer = call.execute().body()
                checkCall(userAnswerContainer, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                userAnswerContainer?.data?.customers
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Resolves a list of account ids to customers. Unlike the other calls, only systemUserName and
     * the ids are sent, without the caller's account id or device id.
     */
    fun getUsersForIds(ids: List<Int>): List<BackendCustomer>? {
        return if (networkState.isOnline()) {
            // For ids 3 and 7 this gives "[3,7]", which the next line wraps as {"ids":[3,7]}. An
            // empty list gives {"ids":[]}.
            val idsString = ids.joinToString (separator = ",", prefix = "[", postfix = "]");

            val jsonIdContainer = "{" + "\"ids\":" + idsString + "}"
            val call = lemonApi.getUserForIds(systemUserName = config.systemUserName, ids = jsonIdContainer)
            val callString = "lemonApi.getUserForIds(systemUserName = ${config.systemUserName}, ids = $jsonIdContainer)"
            val url = call.request().url.toUrl()
            return try {
                val userAnswerContainer = call.execute().body()
                checkCall(userAnswerContainer, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                userAnswerContainer?.data?.customers
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                null
            }
        } else {
            null
        }
    }

    /**
     * Uploads a chat image from a local path as JPEG. There is no online check: an offline attempt
     * runs, fails, is reported and returns null.
     */
    fun uploadChatImage(filename: String): ImageAnswer? {
        val systemUserNameBody = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
        val udidBody = MultipartBody.Part.createFormData("UDID", getUdid())
        val accountIdBody = MultipartBody.Part.createFormData("accountId", getAccountId().toString())

        val file = File(filename)
        val fileBody =  file.asRequestBody("image/jpg".toMediaTypeOrNull())
        // The part's file name is the text after the last '/'. For example, "/data/pics/a.jpg"
        // becomes "a.jpg", and a name with no slash is used whole.
        val imageBody = MultipartBody.Part.createFormData("image", filename.substringAfterLast('/', filename), fileBody)

        val call = lemonApi.uploadChatImage(systemUserName = systemUserNameBody, udid = udidBody, accountId = accountIdBody, image = imageBody)
        val callString = "lemonApi.uploadChatImage(systemuserName = $systemUserNameBody, udid = $udidBody, accountId = $accountIdBody, image = $imageBody)"

        val url = call.request().url.toUrl()
        return try {
            val imageAnswer = call.execute().body()
            checkCall(imageAnswer, loginManager, userDataProvider, callString)
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
            imageAnswer
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi, config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            null
        }
    }

    /**
     * Uploads the user's profile picture from a local path. Offline or failing uploads store only
     * the filename for replay and return null, so the file must still exist when the replay runs.
     */
    fun uploadProfilePicture(filename: String, isRetry: Boolean = false): ProfileImageAnswer? {
        return if (networkState.isOnline()) {
            val systemUserNameBody = MultipartBody.Part.createFormData("systemuserName", config.systemUserName)
            val udidBody = MultipartBody.Part.createFormData("UDID", getUdid())
            val accountIdBody = MultipartBody.Part.createFormData("accountId", getAccountId().toString())
            val file = File(filename)
            val fileBody =  file.asRequestBody("image/jpg".toMediaTypeOrNull())
            // The multipart file name uses the same basename rule as uploadChatImage.
            val imageBody = MultipartBody.Part.createFormData("image", filename.substringAfterLast('/', filename), fileBody)
            val call =
                    lemonApi.saveProfilePicture(systemUserName = systemUserNameBody,
                            udid = udidBody,
                            accountId = accountIdBody,
                            image = imageBody)
            val callString = "lemonApi.saveProfilePicture(systemuserName = $systemUserNameBody, udid = $udidBody, accountId = $accountIdBody, image = $imageBody)"
            val url = call.request().url.toUrl()
            return try {
                val imageAnswer = call.execute().body()
                checkCall(imageAnswer, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                imageAnswer
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveProfilePicture(filename, isRetry)
                null
            }
        } else {
            offlineManager.saveProfilePicture(filename, isRetry)
            null
        }
    }

    /**
     * Fetches the user's own profile picture: the current account id is sent both as the sender
     * and as the picture's owner. There is no online check, and failures return null.
     */
    fun getProfilePicture(): ProfileImageAnswer? {
        val call = lemonApi.getProfilePicture(accountIdOfSender = getAccountId(), systemUserName = config.systemUserName, accountIdOfPicture = getAccountId(), udid = getUdid())
        val callString = "lemonApi.getProfilePicture(accountId = ${getAccountId()}, accountIdOfPicture = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName})"
        val url = call.request().url.toUrl()
        return try {
            val profileImageAnswer = call.execute().body()
            checkCall(profileImageAnswer, loginManager, userDataProvider, callString)
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
            profileImageAnswer
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
            null
        }
    }

    /**
     * Adds a content item to the favourites. Offline or failing calls queue the contentId through
     * saveAddAsFavorite and return the shared offlineAnswer.
     */
    fun addContentAsFavorite(contentId: Int, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.addContentFavorite(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    contentId = contentId)
            val callString =
                    "lemonApi.addContentFavorite(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, contentId = $contentId)"
            val url = call.request().url.toUrl()
            try {
                    val body =  call.execute().body()
                        checkCall(body, loginManager, userDataProvider, callString)
                        httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                        body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveAddAsFavorite(contentId, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveAddAsFavorite(contentId, isRetry)
            offlineAnswer
        }
    }
    /**
     * Removes a content item from the favourites. The offline path mirrors addContentAsFavorite
     * but queues through saveRemoveFavorite.
     */
    fun removeContentAsFavorite(contentId: Int, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call = lemonApi.removeContentFavorite(accountId = getAccountId(),
                    udid = getUdid(),
                    systemUserName = config.systemUserName,
                    contentId = contentId)
            val callString =
                    "lemonApi.removeContentFavorite(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, contentId = $contentId)"
            val url = call.request().url.toUrl()
            try {
                val body = call.execute().body()
                    checkCall(body, loginManager, userDataProvider, callString)
                    httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                    body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveRemoveFavorite(contentId, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveRemoveFavorite(contentId, isRetry)
            offlineAnswer
        }
    }

    /**
     * Reports that the dialogs for textRuleIds were shown. The ids string is forwarded unchanged
     * and stored offline as-is when sending is not possible.
     */
    fun dialogSeen(textRuleIds: String, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call =
                    lemonApi.dialogSeen(systemUserName = config.systemUserName, accountId = getAccountId(), udid = getUdid(), textRuleIds = textRuleIds)
            val callString = "lemonApi.dialogSeen(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, textRuleIds = $textRuleIds)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                    checkCall(body, loginManager, userDataProvider, callString)
                    httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                    body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveDialogSeen(textRuleIds, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveDialogSeen(textRuleIds, isRetry)
            offlineAnswer
        }
    }

    /**
     * Asks for approval of a course or a content item, given as strings. At least one id must be
     * non-null, or IllegalArgumentException is thrown before any network check.
     */
    fun requestContentApproval(courseId: String?, contentId: String?): StatusAnswer? {
        if (courseId == null && contentId == null) {
            throw IllegalArgumentException("When caling requestContentApproval either courseId or contentId have to be set! Both cannot be null.")
        }

        return if (networkState.isOnline()) {
            val call =  lemonApi.requestContentApproval(udid = getUdid(),
                        systemUserName = config.systemUserName,
                        accountId = getAccountId(),
                        contentId = contentId,
                        courseId = courseId)
            val callString = "lemonApi.requestContentApproval(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, courseId = $courseId, contentId = $contentId)"
            val url = call.request().url.toUrl()
            try {
                val body =  call.execute().body()
                    checkCall(body, loginManager, userDataProvider, callString)
                    httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                    body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, false, httpBodyPersistencePrefsUtil, url)
                // No offlineManager call is made on this path, nor in the offline branch below.
                // The shared offlineAnswer is returned even though nothing is stored for replay.
                offlineAnswer
            }
        } else {
            offlineAnswer
        }
    }

    /**
     * Files a support entry of the given type, optionally tied to a content item. The same three
     * values are queued through saveSendSupportEntry when offline or on failure.
     */
    fun sendSupportEntry(type: Int, contentId: Int? = null, comment: String, isRetry: Boolean = false): StatusAnswer? {
        return if (networkState.isOnline()) {
            val call =    lemonApi.sendSupportEntry(accountId = getAccountId(),
                    systemUserName = config.systemUserName,
                    udid = getUdid(),
                    type = type,
                    contentId = contentId,
                    comment = comment)
            val callString = "lemonApi.sendSupportEntry(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}, type = $type, contentId = $contentId, comment = $comment)"
            val url = call.request().url.toUrl()
            try {
               val body =  call.execute().body()
                    checkCall(body, loginManager, userDataProvider, callString)
                    httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                    body
            } catch (throwable: Exception) {
                Timber.e(throwable)
                sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
                offlineManager.saveSendSupportEntry(type, contentId, comment, isRetry)
                offlineAnswer
            }
        } else {
            offlineManager.saveSendSupportEntry(type, contentId, comment, isRetry)
            offlineAnswer
        }
    }

    /**
     * Reads the current points balance with no online check. isRetry only affects error reporting,
     * since nothing is queued, and any failure returns null.
     */
    fun getPointsBalance(isRetry: Boolean = false): PointsBalance? {
        val call =    lemonApi.getPointsBalance(
                systemUserName = config.systemUserName,
                accountId = getAccountId(),
                udid = getUdid())
        val callString = "lemonApi.getPointsBalance(accountId = ${getAccountId()}, udid = ${getUdid()}, systemUserName = ${config.systemUserName}"
        val url = call.request().url.toUrl()
        return try {
            val body =  call.execute().body()
                checkCall(body, loginManager, userDataProvider, callString)
                httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
                body
        } catch (throwable: Exception) {
            Timber.e(throwable)
            sendMobileError(throwable, userDataProvider, lemonApi,  config.systemUserName, callString, isRetry, httpBodyPersistencePrefsUtil, url)
            null
        }
    }
}

/**
 * Message of the exception checkCall throws for a null body. That exception carries the call
 * string as its cause.
 */
const val EXCEPTION_RESULT_NULL = "Call result was null!"
/**
 * Message of the exception checkCall throws for a body whose status is not successful. That
 * exception has no cause attached.
 */
const val EXCEPTION_RESULT_NOT_SUCCESSFUL = "Call result was not null but not successful!"

/**
 * Top-level so other classes can use it too. It sends a report to the server for response-parsing
 * failures, then always drops the body stored for the URL.
 */
fun sendMobileError(
    e: Exception,
    userDataProvider: UserDataProvider,
    lemonApi: LemonApi,
    systemUserName: String,
    call: String,
    isRetry: Boolean = false,
    httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil,
    url: URL?
) {
    // With a null url, for example from logout, there is no key, so no stored body is attached and
    // nothing is cleared.
    val prefKey = url?.loggedBodyPrefKey()
    // Only EOFException and JsonSyntaxException on a first attempt are reported. The plain
    // Exceptions from checkCall, network errors and retries are never sent.
    if ((e is EOFException || e is JsonSyntaxException) && !isRetry) {
        // json is null when there is no key or nothing was stored for it; the message then shows
        // "json: null".
        val json = prefKey?.let { httpBodyPersistencePrefsUtil.getString(it, null) }
        // The report combines the account id, the call string, the exception with its cause, and
        // the stored body, and goes out as a single string.
        val message =
            "accountId: ${userDataProvider.accountId}, call: $call, exception: $e, throwable: ${e.cause} json: $json"
        Timber.d("----- sendMobileError: sending error message: $message")
        // send error json to server
        val call = lemonApi.sendServerErrorFromMobile(
            systemUserName, message
        )
        // The report runs synchronously on the caller's thread. Any failure to send it is only
        // logged and never reaches the caller.
        try {
            call.execute()
        } catch (t: Exception) {
            Timber.d("----- Error sending mobile error for message: $message with exception: $t")
        }
    }
    // Runs whether or not a report was sent, so each failed request leaves no stored body for its
    // URL.
    prefKey?.let { httpBodyPersistencePrefsUtil.clearValue(it) }
}

/**
 * Validates a decoded answer and throws when it cannot be used. A null body throws with the call
 * string as its cause. An unsuccessful status throws after an optional fresh login, so every
 * caller's catch block treats both as failures.
 */
fun checkCall(
    status: LemonStatus?,
    loginManager: LoginManager,
    userDataProvider: UserDataProvider,
    call: String
) {
    if (status == null) {
        val nullCause = Throwable(call)
        throw Exception(EXCEPTION_RESULT_NULL, nullCause)
    } else if (!status.isSuccessful()) {
        // Only this exact server message triggers a login with the stored e-mail and password. The
        // current request still fails with the exception below and is not resent here.
        if (status.message == "Cookie ERROR - cookie is not valid") {
            loginManager.doLogin(userDataProvider.eMail, userDataProvider.password, getDeviceRatioString())
        }
        throw Exception(EXCEPTION_RESULT_NOT_SUCCESSFUL)
    }
}

/**
 * Maps true to 1 and false to 0, the same encoding the result methods use for their finished form
 * fields.
 */
fun Boolean.toIntFlag() = if (this) 1 else 0
