/*
 * Replays network calls that were stored in the database while the device was offline. sendAll
 * loads every stored OfflineNetworkCall, picks a send helper by its method string, and each helper
 * rebuilds the NetworkManager request from the stored assetId, intParameter, doubleParameter and
 * parameters fields, decoding parameters as JSON with Gson for the certificate and training calls.
 * A stored call is deleted only after its request reports success, so failed or throwing calls
 * stay stored for the next pass. An AtomicBoolean keeps passes of one instance from overlapping,
 * and every request passes true as its last argument.
 */
package com.synotia.lemon.network.offline

import com.google.gson.Gson
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.OfflineNetworkCall
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.OfflineNetworkCallDao
import com.synotia.lemon.util.toLocalTimeZone
import timber.log.Timber
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class OfflineCallSender(private val offlineNetworkCallDao: OfflineNetworkCallDao,
                        private val networkManager: NetworkManager,
                        private val gson: Gson,
                        private val certificateDao: CertificateDao) {


    // Prevents overlapping runs of sendAll
    private val isOfflineCallOngoing = AtomicBoolean(false)

    fun sendAll() {

        // compareAndSet switches false to true in one atomic step, so a concurrent caller that
        // finds a pass already running returns at once without waiting.
        if (!isOfflineCallOngoing.compareAndSet(false, true)) {
            return
        }

        try {
            // The list is read once per pass, so calls stored after this read are sent only by a
            // later sendAll.
            val offlineCalls = offlineNetworkCallDao.getAll()


            for (networkCall in offlineCalls) {

                // Each call has its own try, so an exception from one row, such as a failed !! on
                // a missing field or bad JSON, is logged and the loop moves on while that row
                // stays stored.
                try {

                    // A method string that matches no branch does nothing, so that row is neither
                    // sent nor deleted.
                    when (networkCall.method) {

                        "method_upload_certificate" -> sendUploadCert(networkCall)

                        "method_cancel_cert" -> sendCancelCert(networkCall)

                        "method_profile_picture" -> sendProfilePicture(networkCall)

                        "method_training_finished" -> sendTrainingFinished(networkCall)

                        "method_content_test_finished" -> sendContentTestFinished(networkCall)

                        "method_content_comment" -> sendContentComment(networkCall)

                        "method_content_rating" -> sendContentRating(networkCall)

                        "method_mark_content_seen" -> sendMarkContentSeen(networkCall)

                        "method_content_finished" -> sendContentFinished(networkCall)

                        "method_course_finished" -> sendCourseFinished(networkCall)

                        "method_news_loaded" -> sendNewsLoaded(networkCall)

                        "method_news_seen" -> sendNewsSeen(networkCall)

                        "method_fav_add" -> sendFavAdd(networkCall)

                        "method_fav_remove" -> sendFavRemove(networkCall)

                        "method_send_support_entry" -> sendSupportEntry(networkCall)

                        "method_dialog_seen" -> sendDialogSeen(networkCall)

                    }

                } catch (ex: Exception) {
                    Timber.e(ex)
                }

            }
        } finally {
            // Runs even when getAll throws, so the flag never stays set and later passes can still
            // start.
            isOfflineCallOngoing.set(false)
        }
    }

    private fun sendProfilePicture(networkCall: OfflineNetworkCall) {
        // A null answer counts as failure, just like an unsuccessful one, and the call is kept.
        val answer = networkManager.uploadProfilePicture(networkCall.parameters!!, true)
        if (answer != null && answer.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    /**
     * With intParameter null or 0 the asset id goes first and null second; with 1 (or any other
     * non-zero value) null goes first and the asset id second.
     */
    private fun sendUploadCert(networkCall: OfflineNetworkCall) {
        val holder = gson.fromJson(networkCall.parameters!!, CertUploadHolder::class.java)
        // When no certificate path was stored, no file is passed to the upload.
        val cert = if (holder.certificatePath != null) File(holder.certificatePath) else null
        // intParameter decides whether the asset id goes into the first or the second argument
        val status = networkManager.uploadCertificate(
                if ((networkCall.intParameter ?: 0) == 0) networkCall.assetId else null,
                if ((networkCall.intParameter
                                ?: 0) == 0) null else networkCall.assetId,
                holder.nrQuestions,
                holder.answers,
                cert,
                holder.refId,
                holder.validUntil,
                holder.certDate.toLocalTimeZone(),
                true)
        if (status.isSuccessful()) {
            // The local certificate is read before the delete below, because the delete would
            // otherwise remove the row that is re-inserted with isUploaded set.
            var certificate: Certificate? = null

            if (holder.courseId != null) {
                certificate = certificateDao.getByCourseId(holder.courseId)
            }
            // Falls back to the content lookup only when there is no courseId or no certificate
            // was found for it.
            if (certificate == null && holder.contentId != null) {
                certificate = certificateDao.getByContentId(holder.contentId)
            }

            // Deletes by course when a courseId exists, even if the certificate was found by
            // contentId; for example courseId 7 and contentId 3 read by 7, then by 3 if needed,
            // but delete only by course 7.
            if (holder.courseId != null) {
                certificateDao.deleteByCourse(holder.courseId)
            } else if (holder.contentId != null) {
                certificateDao.deleteByContent(holder.contentId)
            }

            // If neither lookup found a certificate, nothing is re-inserted, but the stored call
            // is still deleted.
            certificate?.let {
                it.isUploaded = true
                certificateDao.insert(it)
            }

            deleteOfflineCall(networkCall)
        }
    }

    private fun sendTrainingFinished(networkCall: OfflineNetworkCall) {
        val holder = gson.fromJson(networkCall.parameters!!, TrainingFinishedHolder::class.java)
        val status = networkManager.trainingFinish(
                networkCall.assetId!!,
                holder.nrQuestions,
                holder.answers, holder.finished, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendContentTestFinished(networkCall: OfflineNetworkCall) {
        // Uses the same holder type as the training call, so both kinds of call store their
        // parameters in one JSON shape.
        val holder = gson.fromJson(networkCall.parameters!!, TrainingFinishedHolder::class.java)
        val status = networkManager.contentTestFinish(
                networkCall.assetId!!,
                holder.nrQuestions,
                holder.answers, holder.finished, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendCancelCert(networkCall: OfflineNetworkCall) {
        val status = networkManager.cancelCertificate(
                networkCall.assetId!!,
                true,
                networkCall.intParameter != null && networkCall.intParameter == 1)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendContentComment(networkCall: OfflineNetworkCall) {
        val status = networkManager.sendComment(networkCall.assetId!!, networkCall.parameters!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendContentRating(networkCall: OfflineNetworkCall) {
        // A null intParameter throws here; sendAll catches it and the row stays stored.
        val status = networkManager.sendRating(networkCall.assetId!!, networkCall.intParameter!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendMarkContentSeen(networkCall: OfflineNetworkCall) {
        val status = networkManager.markContentAsSeen(
                networkCall.assetId!!,
                networkCall.doubleParameter ?: 0.0, networkCall.parameters, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendContentFinished(networkCall: OfflineNetworkCall) {
        val status = networkManager.markContentAsFinished(networkCall.assetId!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendCourseFinished(networkCall: OfflineNetworkCall) {
        val status = networkManager.markCourseAsFinished(networkCall.assetId!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendNewsLoaded(networkCall: OfflineNetworkCall) {
        // Both assetId and intParameter must be set, or the !! throws and the call is kept.
        val status = networkManager.markNewsAsLoaded(networkCall.assetId!!, networkCall.intParameter!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendNewsSeen(networkCall: OfflineNetworkCall) {
        val status = networkManager.markNewsAsSeen(networkCall.assetId!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendFavAdd(networkCall: OfflineNetworkCall) {
        val status = networkManager.addContentAsFavorite(networkCall.assetId!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendFavRemove(networkCall: OfflineNetworkCall) {
        val status = networkManager.removeContentAsFavorite(networkCall.assetId!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendSupportEntry(networkCall: OfflineNetworkCall) {
        // assetId may be null for this call, while intParameter and parameters must both be set.
        val status = networkManager.sendSupportEntry(networkCall.intParameter!!, networkCall.assetId, networkCall.parameters!!, true)
        if (status.isSuccessful()) {
            deleteOfflineCall(networkCall)
        }
    }

    private fun sendDialogSeen(networkCall: OfflineNetworkCall) {
        // When parameters is null no request is made and the row is not deleted, so it is checked
        // again on every pass.
        if (networkCall.parameters != null) {
            val status = networkManager.dialogSeen(networkCall.parameters, true)
            if (status.isSuccessful()) {
                deleteOfflineCall(networkCall)
            }
        }
    }

    /**
     * The only place stored calls are removed, reached from each helper after a successful status.
     */
    private fun deleteOfflineCall(networkCall: OfflineNetworkCall) {
        offlineNetworkCallDao.delete(networkCall)
    }
}
