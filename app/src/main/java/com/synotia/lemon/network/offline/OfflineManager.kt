/*
 * Stores user actions that could not reach the server as OfflineNetworkCall rows and asks
 * WorkManager to run TransferOfflineDataWorker once a network connection is available. Each public
 * save method maps its arguments onto the row's assetId, method, parameters, intParameter and
 * doubleParameter fields, turning compound payloads into JSON with Gson. A call with isRetry set
 * to true writes nothing and schedules nothing. Scheduling runs on a background coroutine and does
 * not enqueue while the most recent tagged work item is still unfinished.
 */
package com.synotia.lemon.network.offline

import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.gson.Gson
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.persistence.OfflineNetworkCall
import com.synotia.lemon.persistence.dao.OfflineNetworkCallDao

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every request built in scheduleWork carries this tag, so later calls can find the earlier
 * requests by looking it up.
 */
private const val WORK_MANAGER_TAG = "offline_network_work"
/**
 * Base backoff in seconds for the exponential policy set in scheduleWork; WorkManager doubles the
 * wait on each retry, giving 10 s, then 20 s, then 40 s.
 */
const val BACKOFF_DELAY = 10L

/**
 * Keys written into the method column; each one names the server call that a stored row stands
 * for.
 */
const val METHOD_CONTENT_FINISHED = "method_content_finished"
const val METHOD_COURSE_FINISHED = "method_course_finished"
const val METHOD_MARK_CONTENT_SEEN = "method_mark_content_seen"
const val METHOD_CONTENT_RATING = "method_content_rating"
const val METHOD_CONTENT_COMMENT = "method_content_comment"
const val METHOD_CANCEL_CERT = "method_cancel_cert"
const val METHOD_TRAINING_FINISHED = "method_training_finished"
const val METHOD_CONTENT_TEST_FINISHED = "method_content_test_finished"
const val METHOD_UPLOAD_CERTIFICATE = "method_upload_certificate"
const val METHOD_NEWS_LOADED = "method_news_loaded"
const val METHOD_NEWS_SEEN = "method_news_seen"
const val METHOD_PROFILE_PICTURE = "method_profile_picture"
const val METHOD_FAV_ADD = "method_fav_add"
const val METHOD_FAV_REMOVE = "method_fav_remove"
const val METHOD_SEND_SUPPORT_ENTRY = "method_send_support_entry"
const val METHOD_DIALOG_SEEN = "method_dialog_seen"


const val STATUS_OFFLINE = "SAVED_TO_OFFLINE_STORE"

/**
 * Shares the DAO, Gson and WorkManager across all save methods. Each method inserts its row before
 * calling scheduleWork, so the row is already stored when work is requested.
 */
class OfflineManager(
    private val offlineNetworkCallDao: OfflineNetworkCallDao,
    private val gson: Gson,
    private val workManager: WorkManager
) {

    fun saveContentFinished(contentId: Int, isRetry: Boolean) {
        // When isRetry is true the method neither inserts nor schedules, so a repeated call adds
        // no second row for the same action.
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_CONTENT_FINISHED
                )
            )
            scheduleWork()
        }
    }

    fun saveCourseFinished(courseId: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = courseId,
                    method = METHOD_COURSE_FINISHED
                )
            )
            scheduleWork()
        }
    }

    private fun scheduleWork() {
        // The coroutine is bound to no lifecycle and runs the WorkManager lookup off the caller's
        // thread.
        GlobalScope.launch(Dispatchers.IO) {
            val work: LiveData<List<WorkInfo>> =
                workManager.getWorkInfosByTagLiveData(WORK_MANAGER_TAG)
            // value reads whatever the LiveData holds at this moment, without observing it. If
            // that is null or an empty list, the check below is skipped and a new request is
            // always enqueued.
            val workInfos: List<WorkInfo>? = work.value

            // skip scheduling while the latest queued work has not finished yet
            if (!workInfos.isNullOrEmpty()) {
                // The last entry in the list is treated as the latest request. ENQUEUED, BLOCKED
                // or RUNNING states end the coroutine here. SUCCEEDED, FAILED or CANCELLED states
                // let a fresh request be built.
                val lastWorkInfo: WorkInfo = workInfos.last()
                if (!lastWorkInfo.state.isFinished) {
                    return@launch
                }
            }

            // The request runs once, waits for any connected network and retries with exponential
            // backoff if the worker asks for a retry.
            val workRequest = OneTimeWorkRequest.Builder(
                TransferOfflineDataWorker::class.java
            )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_DELAY, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .addTag(WORK_MANAGER_TAG)
                .build()
            // The request is enqueued through the static default WorkManager instance, while the
            // tag lookup above used the injected workManager.
            WorkManager.getInstance().enqueue(workRequest)
        }
    }

    /**
     * The progress value goes into doubleParameter and the optional cookie string into parameters,
     * so both travel in one row.
     */
    fun saveContentAsSeen(contentId: Int, progress: Double, cookieString: String?, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_MARK_CONTENT_SEEN,
                    parameters = cookieString,
                    doubleParameter = progress
                )
            )
            scheduleWork()
        }
    }

    fun saveContentRating(id: Int, newRating: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = id,
                    method = METHOD_CONTENT_RATING,
                    intParameter = newRating
                )
            )
            scheduleWork()
        }
    }

    fun saveContentComment(id: Int, comment: String, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = id,
                    method = METHOD_CONTENT_COMMENT,
                    parameters = comment
                )
            )
            scheduleWork()
        }
    }

    /**
     * intParameter holds the failure flag as 1 when certificationFailed is true and 0 otherwise.
     */
    fun saveCertificateCancel(id: Int, isRetry: Boolean, certificationFailed: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = id,
                    method = METHOD_CANCEL_CERT,
                    intParameter = if (certificationFailed) 1 else 0
                )
            )
            scheduleWork()
        }
    }

    fun saveTrainingFinished(
        courseId: Int,
        nrQuestions: Int,
        answers: List<QuestionAnswer>,
        finished: Boolean,
        isRetry: Boolean
    ) {
        if (!isRetry) {
            // nrQuestions, answers and finished are bundled and serialised to a single JSON
            // string, because the row has only one text column for them.
            val trainingFinishedHolder =
                TrainingFinishedHolder(nrQuestions, answers, finished)
            val jsonArg = gson.toJson(trainingFinishedHolder)

            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = courseId,
                    method = METHOD_TRAINING_FINISHED,
                    parameters = jsonArg
                )
            )
            scheduleWork()
        }
    }

    fun saveContentTestFinished(
        contentId: Int,
        nrQuestions: Int,
        answers: List<QuestionAnswer>,
        finished: Boolean,
        isRetry: Boolean
    ) {
        if (!isRetry) {
            // Uses the same holder and JSON layout as saveTrainingFinished; only the method key
            // and the meaning of assetId (content instead of course) differ.
            val trainingFinishedHolder =
                TrainingFinishedHolder(nrQuestions, answers, finished)
            val jsonArg = gson.toJson(trainingFinishedHolder)

            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_CONTENT_TEST_FINISHED,
                    parameters = jsonArg
                )
            )
            scheduleWork()
        }
    }

    fun saveCertificateUpload(
        courseId: Int?,
        contentId: Int?,
        nrQuestions: Int,
        answers: List<QuestionAnswer>,
        certificate: File?,
        refId: String,
        validUntil: Date,
        certDate: Date,
        isRetry: Boolean
    ) {
        if (!isRetry) {
            // Only the certificate's absolute path is stored, not the file itself, so the file
            // must still exist when the worker reads the row. A null file gives a null path.
            val certUploadHolder = CertUploadHolder(
                nrQuestions,
                answers,
                certificate?.absolutePath,
                refId,
                validUntil,
                certDate,
                courseId,
                contentId
            )
            val jsonArg = gson.toJson(certUploadHolder)

            // courseId wins whenever it is set. For courseId 5 and contentId 9, assetId is 5 and
            // intParameter is 0. For courseId null and contentId 9, assetId is 9 and intParameter
            // is 1. If both are null, assetId is null and intParameter is 1.
            val objectId = courseId ?: contentId
            // 0 when the certificate belongs to a course, 1 when it belongs to a content
            val isContent = if (courseId != null) 0 else 1

            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = objectId,
                    method = METHOD_UPLOAD_CERTIFICATE,
                    parameters = jsonArg,
                    intParameter = isContent
                )
            )
            scheduleWork()
        }
    }

    /**
     * The file size is kept in intParameter alongside the news id.
     */
    fun saveNewsLoaded(newsId: Int, filesize: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = newsId,
                    method = METHOD_NEWS_LOADED,
                    intParameter = filesize
                )
            )
            scheduleWork()
        }
    }

    fun saveNewsSeen(newsId: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = newsId,
                    method = METHOD_NEWS_SEEN
                )
            )
            scheduleWork()
        }
    }

    fun saveProfilePicture(filename: String, isRetry: Boolean) {
        if (!isRetry) {
            // The profile picture has no asset, so assetId is set to -1 and the filename travels
            // in parameters.
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = -1,
                    method = METHOD_PROFILE_PICTURE,
                    parameters = filename
                )
            )
            scheduleWork()
        }
    }

    fun saveAddAsFavorite(contentId: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_FAV_ADD
                )
            )
            scheduleWork()
        }
    }

    fun saveRemoveFavorite(contentId: Int, isRetry: Boolean) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_FAV_REMOVE
                )
            )
            scheduleWork()
        }
    }

    /**
     * contentId defaults to null, which becomes a null assetId. The entry type goes in
     * intParameter and the comment text in parameters.
     */
    fun saveSendSupportEntry(
        type: Int,
        contentId: Int? = null,
        comment: String,
        isRetry: Boolean
    ) {
        if (!isRetry) {
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = contentId,
                    method = METHOD_SEND_SUPPORT_ENTRY,
                    parameters = comment,
                    intParameter = type
                )
            )
            scheduleWork()
        }
    }

    fun saveDialogSeen(textRuleIds: String, isRetry: Boolean) {
        if (!isRetry) {
            // No asset applies, so assetId is null and the textRuleIds string is stored unchanged
            // in parameters.
            offlineNetworkCallDao.insert(
                OfflineNetworkCall(
                    assetId = null,
                    method = METHOD_DIALOG_SEEN,
                    parameters = textRuleIds
                )
            )
            scheduleWork()
        }
    }
}
