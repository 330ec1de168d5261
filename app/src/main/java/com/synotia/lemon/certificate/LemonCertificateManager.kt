/*
 * Manages certificates. It decides whether finishing an asset earns a certificate, builds
 * certificate requests from assets or courses, syncs the local certificate table with the backend,
 * and sorts stored certificates by validity and warning status. All three public
 * generateCertificate overloads feed one private version, which computes an expiry date, runs the
 * generation block on the IO dispatcher and gets its answer back through an atomic reference.
 * loadAllCertificates recomputes the stored isValid and inWarningPeriod flags, and the three async
 * queries filter on those flags, so the queries reflect the last load.
 */
package com.synotia.lemon.certificate

import android.content.Context
import android.view.ViewGroup
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.apis.CoursesAndContentsAnswerContainer
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.network.offline.OfflineCallSender
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.toCertificate
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.validLessThanDays
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CategoryDao
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.util.DateProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Class for interaction with certificates.
 */
class LemonCertificateManager(
    internal val certificateDao: CertificateDao,
    private val courseDao: CourseDao,
    private val assetDao: AssetDao,
    internal val categoryDao: CategoryDao,
    internal val networkManager: NetworkManager,
    private val offlineCallSender: OfflineCallSender,
    internal val certificateGenerator: CertificateGenerator,
    private val dateProvider: DateProvider,
    internal val clientConfig: ClientConfig
) {

    /**
     * Check if a certificate should be generated when a Asset is finished
     */
    suspend fun shouldGenerateCertificate(asset: Asset): Boolean {
        with(asset) {
            // Only a certificate stored under this asset's content id is considered; certificates
            // keyed by course id play no part here.
            val existingCert = withContext(Dispatchers.IO) { certificateDao.getByContentId(id) }
            // Don't generate if
            return clientConfig.hasCertificatesElement() && // System has NO certificates element in it's ConfigPackage
                    // Or Asset has no Cert
                    hasCertificate &&
                    // Or a valid cert outside its warning period already exists and replacements are not allowed
                    !(existingCert != null && !existingCert.inWarningPeriod && existingCert.isValid && !clientConfig.certificationAlwaysPossible) &&
                    // Or the asset has to be approved
                    !asset.certificateMustBeApproved
        }
    }

    /**
     * Generate a certificate
     */
    suspend fun generateCertificate(
        rootView: ViewGroup?,
        context: Context?,
        content: Asset
    ): CoursesAndContentsAnswerContainer? = with(content) {
        // A finished asset earns a certificate with no course id, zero points, zero questions and
        // no answers; the view and context are passed through unchanged.
        generateCertificate(
            rootView,
            context,
            null,
            content.id,
            contentTitle,
            contentInfo,
            certificateTemplateUrl,
            certificateValidForDays,
            0,
            content.categoryId,
            0,
            emptyList()
        )
    }

    /**
     * Generate a certificate
     */
    suspend fun generateCertificate(
        asset: Asset,
        nrQuestions: Int,
        answers: List<QuestionAnswer>
    ): CoursesAndContentsAnswerContainer? = with(asset) {
        // This quiz variant passes null for both view and context and gives zero points, so only
        // the question count and answers differ from a plain asset finish.
        generateCertificate(
            null,
            null,
            null,
            asset.id,
            contentTitle,
            contentInfo,
            certificateTemplateUrl,
            certificateValidForDays,
            0,
            asset.categoryId,
            nrQuestions,
            answers
        )
    }

    /**
     * Generate a certificate
     */
    suspend fun generateCertificate(
        rootView: ViewGroup?,
        context: Context?,
        course: Course,
        nrQuestions: Int,
        answers: List<QuestionAnswer>
    ): CoursesAndContentsAnswerContainer? = with(course) {
        // Courses fill the course id slot and leave the content id null, and they are the only
        // callers that pass a non-zero pointsForCertPassed.
        generateCertificate(
            rootView,
            context,
            id,
            null,
            contentTitle,
            contentInfo,
            certificateTemplateUrl,
            certificateValidForDays,
            pointsForCertPassed,
            categoryId,
            nrQuestions,
            answers
        )
    }

    /**
     * Generate a certificate
     */
    private suspend fun generateCertificate(
        rootView: ViewGroup?,
        currentActivity: Context?,
        courseId: Int?,
        contentId: Int?,
        contentTitle: String?,
        contentInfo: String?,
        templateUrl: String?,
        certificateValidForDays: Int?,
        pointsForCertPassed: Int?,
        categoryId: Int?,
        nrOfQuestions: Int,
        answers: List<QuestionAnswer>
    ): CoursesAndContentsAnswerContainer? {
        // The expiry date is fixed before switching threads, measured from the current time when
        // the call is made.
        val validUntil = getValidUntil(certificateValidForDays)

        // Filled by the IO block with the answer to return
        val toSend = AtomicReference<CoursesAndContentsAnswerContainer?>(null)

        // withContext suspends until the block finishes, so by the time of the read below the
        // block has had its chance to store an answer in toSend.
        withContext(
            Dispatchers.IO,
            LemonCertificateManagerGenerateCertificateClosure5(
                templateUrl,
                this,
                categoryId,
                contentTitle,
                contentInfo,
                certificateValidForDays,
                pointsForCertPassed,
                validUntil,
                courseId,
                contentId,
                nrOfQuestions,
                answers,
                currentActivity,
                rootView,
                toSend
            )
        )
        // Stays null when the block never set a value.
        return toSend.get()
    }

    /**
     * Load all certificates from the backend
     */
    suspend fun loadAllCertificates() = withContext(Dispatchers.IO) {
        // Queued offline calls are flushed before the backend is asked for the certificate list.
        offlineCallSender.sendAll()
        val certificatesDataContainer = networkManager.getCertificates()

        // If the response, its data or its certificate list is null, the stored certificates are
        // used instead, and their flags are recomputed and written back below.
        val certsList = certificatesDataContainer?.data?.customerCertificates?.map {
            it.toCertificate()
        } ?: certificateDao.getAll()

        val courseIdList = certsList.mapNotNull { it.courseId }
        // Maps each course id to its warning days; if an id repeats, associateBy keeps the last
        // entry.
        val courseWarningMap = courseDao.getAll(courseIdList).associateBy({ it.id },
            {
                it.warningDaysForExpiration
            })

        val assetIdList = certsList.mapNotNull { it.contentId }
        val assetsWarningMap = assetDao.getAllIn(assetIdList).associateBy({ it.id },
            {
                it.warningDaysForExpiration
            })

        certsList.forEach {
            // A null validUntil, or one that is not strictly after dateProvider's date, marks the
            // certificate invalid.
            it.isValid = it.validUntil?.after(dateProvider.getDate()) == true

            // Course warning days take precedence over asset warning days, and a certificate
            // linked to neither gets 0, which turns the warning period off.
            val days = courseWarningMap[it.courseId] ?: assetsWarningMap[it.contentId] ?: 0

            // For example, with 14 warning days, a valid certificate is flagged only when
            // validLessThanDays(14) holds; an invalid certificate is never in its warning period.
            it.inWarningPeriod = days.let { validDays ->
                validDays > 0 && it.isValid && it.validLessThanDays(validDays)
            }
        }
        // The whole table is cleared and then refilled, so any stored certificate missing from
        // certsList is dropped.
        certificateDao.deleteAll()

        certificateDao.insertAll(certsList)
    }

    /**
     * Get an Async for all valid certificates
     */
    fun validCertificatesAsync(): Deferred<List<Certificate>> = GlobalScope.async {
        // Certificates in their warning period are still listed as valid here. Because GlobalScope
        // is used, this work is not cancelled together with the caller.
        certificateDao.getAll().filter { c -> c.isValid || c.inWarningPeriod }
            .sortedWith(LemonCertificateManagerValidCertificatesAsyncInvokeSuspendInlinedSortedByDescendingClosure1x1<Certificate>())
    }

    /**
     * Get an Async for all invalid certificates
     */
    fun invalidCertificatesAsync(): Deferred<List<Certificate>> = GlobalScope.async {
        // This filter is the exact complement of the valid one, so each stored certificate appears
        // in exactly one of the two lists.
        certificateDao.getAll().filter { c -> !c.isValid && !c.inWarningPeriod }
            .sortedWith(LemonCertificateManagerInvalidCertificatesAsyncInvokeSuspendInlinedSortedByDescendingClosure1x1<Certificate>())
    }

    /**
     * Get an Async for all warnings
     */
    fun amountOfWarningsAsync(): Deferred<Int> = GlobalScope.async {
        // Counts every invalid certificate plus every valid one in its warning period.
        certificateDao.getAll().filter { c -> !c.isValid || c.inWarningPeriod }.count()
    }

    private fun getValidUntil(certificateValidForDays: Int?): Date {
        val cal = Calendar.getInstance()
        // null gives 30 days, and 0 gives 100000 days (about 274 years), so it works as no expiry.
        // Any other value is added as is, which means a negative value yields a date in the past.
        cal.add(Calendar.DAY_OF_YEAR, when (certificateValidForDays) {
            null -> 30
            0 -> 100000
            else -> certificateValidForDays
        })
        // The current time of day is kept; only the date moves.
        return cal.time
    }
}
