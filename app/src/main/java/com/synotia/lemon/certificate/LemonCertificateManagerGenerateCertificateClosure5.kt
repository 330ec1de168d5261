/*
 * Runs as a suspending block that turns the given results into a stored certificate record. It
 * resolves the category name, renders the image and thumbnail, and uploads them with a fresh
 * random refId. It then swaps the local record for that course or content and hands the server
 * answer back through the shared toSend reference. The popup is built on the main dispatcher
 * because it creates views.
 */
package com.synotia.lemon.certificate

import android.content.Context
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.network.apis.CoursesAndContentsAnswerContainer
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.persistence.Certificate
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the certificate, uploads it (the upload is queued when it fails) and keeps it locally until the
 * server's list replaces it. With a screen to show it on, a queued upload is told to the user.
 */
internal class LemonCertificateManagerGenerateCertificateClosure5(
    templateUrl: String?,
    private val manager: LemonCertificateManager,
    private val categoryId: Int?,
    private val contentTitle: String?,
    private val contentInfo: String?,
    private val certificateValidForDays: Int?,
    private val pointsForCertPassed: Int?,
    private val validUntil: Date,
    private val courseId: Int?,
    private val contentId: Int?,
    private val nrOfQuestions: Int,
    private val answers: List<QuestionAnswer>,
    private val currentActivity: Context?,
    private val rootView: ViewGroup?,
    private val toSend: AtomicReference<CoursesAndContentsAnswerContainer?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null categoryId or an unknown category gives an empty name rather than a failure.
        val category = categoryId?.let { manager.categoryDao.get(it) }?.name ?: ""
        // The flag is true only when the validity days are exactly 0; null and 30 both give false.
        val file = manager.certificateGenerator.generateCert(
            category, contentTitle ?: "", contentInfo ?: "", certificateValidForDays == 0, pointsForCertPassed ?: 0, validUntil
        )
        val thumbnail = manager.certificateGenerator.createThumbnail(file)
        // The same refId is sent with the upload and stored locally, and the record id is its
        // hashCode.
        val refId = UUID.randomUUID().toString()
        val answer = manager.networkManager.uploadCertificate(courseId, contentId, nrOfQuestions, answers, file, refId, validUntil, Date())
        // Only this exact status counts as saved offline; any other status, or a null answer, does
        // not.
        val savedOffline = answer?.status == "SAVED_TO_OFFLINE_STORE"

        // Course wins over content: with both set, only the course's records are removed; with
        // neither set, nothing is removed.
        if (courseId != null) manager.certificateDao.deleteByCourse(courseId) else if (contentId != null) manager.certificateDao.deleteByContent(contentId)
        manager.certificateDao.insert(
            Certificate(
                id = refId.hashCode(), customerId = 0, courseId = courseId, contentId = contentId,
                certificatePdfUrl = null, pdfFilename = null, certificatePngUrl = file.absolutePath, thumbnailUrl = thumbnail?.absolutePath,
                validUntil = validUntil, createdDate = Date(), refId = refId, isUploaded = !savedOffline
            )
        )
        // Stored after the insert; a null answer is stored too.
        toSend.set(answer)

        // Without a context or a root view, the offline case stays silent.
        if (savedOffline && currentActivity != null && rootView != null) {
            withContext(Dispatchers.Main) {
                PopupDialog.Builder(currentActivity, rootView)
                    .isCancelable(false)
                    .title(R.string.certification_successful_dialognonetwork_title)
                    .body(R.string.certification_successful_dialognonetwork_text)
                    .primaryButton(R.string.dialog_points_ok, onClick = LemonCertificateManagerGenerateCertificateClosure5x3)
                    .show()
            }
        }
    }
}
