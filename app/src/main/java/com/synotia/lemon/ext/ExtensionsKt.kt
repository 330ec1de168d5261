/*
 * Extension helpers for reading float resources, toggling view visibility, checking certificate
 * lists, showing and hiding a progress dialog, and testing whether a course's point requirement is
 * met. The threshold check suspends and runs on the IO dispatcher. It adds the points of finished
 * non-seminar assets to the recorded points of the course's seminar assets, then compares the sum
 * with the course requirement. The show and hide dialog helpers share the fragment tag "progress".
 */
@file:JvmName("ExtensionsKt")

package com.synotia.lemon.ext

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.synotia.lemon.R
import com.synotia.lemon.certificate.PlaceholderCertificate
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.dialog.GenericProgressDialogFragment
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Resources.getFloatValue(floatRes: Int): Float {
    val resolvedFilename = TypedValue()
    // Passing true resolves references, so a float resource that points at another resource yields
    // the final value.
    getValue(floatRes, resolvedFilename, true)
    return resolvedFilename.float
}

/**
 * Pass View.INVISIBLE to keep the view's layout space; the default, GONE, removes it.
 */
fun View.visible(visible: Boolean, invisibleState: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else invisibleState
}

/**
 * A list holding only one PlaceholderCertificate counts as having no certificate; any list of two
 * or more counts as having one.
 */
fun List<Certificate>.hasCertificate(): Boolean {
    return when {
        isEmpty() -> false
        size == 1 -> (get(0) !is PlaceholderCertificate)
        else -> true
    }
}

suspend fun Course?.certificatePointThreshHold(
    contentRepository: ContentRepository,
    pointsEarnedForSeminarDao: PointsEarnedForSeminarsDao,
    userConfig: AdditionalUserConfig
): CertificatePointThreshHold {

    // A null course is treated as neither reached nor zero.
    return if (this == null) {
        CertificatePointThreshHold(threshHoldReached = false, threshHoldIsZero = false)
    } else {
        // a missing point requirement counts as a zero threshold
        if (pointsForCertificate == null || pointsForCertificate == 0) {
            CertificatePointThreshHold(threshHoldReached = false, threshHoldIsZero = true)
        } else {
            withContext(Dispatchers.IO) {
                val assets = contentRepository.visibleAssetsForCourse(id)
                val finishedAssets =
                    contentRepository.getFinishedIds(assets)
                        .let { finishedIds ->
                            assets
                                .filter { it.contentType != ContentType.SEMINAR_REFERENCE && finishedIds.contains(it.id) }
                        }

                // When seminars are disabled this list is empty, so no seminar points count.
                val seminarAssets = assets.filter {
                    it.contentType == ContentType.SEMINAR_REFERENCE
                            && userConfig.seminarsEnabled
                }
                // Points rows are matched by seminarId against the asset's referenceId. Example: a
                // requirement of 10, finished assets worth 4 and null (counted as 0), and one
                // matched seminar worth 6 give a sum of 10, so the threshold is reached.
                val earnedSeminars = pointsEarnedForSeminarDao.getAll().filter { points ->
                    seminarAssets.any { points.seminarId == it.referenceId }
                }
                val assetPoints = finishedAssets.sumOf { asset -> asset.points ?: 0 }
                val seminarPoints = earnedSeminars.sumOf { it.points ?: 0 }

                CertificatePointThreshHold(
                    threshHoldReached =
                    assetPoints + seminarPoints >= pointsForCertificate!!,
                    threshHoldIsZero = false
                )

            }
        }
    }
}

fun AppCompatActivity.showProgressDialog() {
    GenericProgressDialogFragment.create(R.string.login_content_update)
        .show(supportFragmentManager, "progress")
}

/**
 * Returns silently when no fragment has the tag; dismissing with state loss allows the call after
 * the activity has saved its state.
 */
fun AppCompatActivity.hideProgressDialog() {
    (supportFragmentManager.findFragmentByTag("progress") ?: return).let { fragment ->
        (fragment as DialogFragment).dismissAllowingStateLoss()
    }
}
