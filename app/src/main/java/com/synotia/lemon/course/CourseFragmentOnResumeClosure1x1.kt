/*
 * Refreshes the course screen, run as a suspend function on a given coroutine scope. It starts IO
 * jobs in parallel for the course, its assets and whether training and certification questions
 * exist, then works out completion from how many assets are finished. The asset list must arrive
 * before the finished-ID and user-content jobs start, because both take it. Results are written
 * into the CourseFragment in turn: the course, the buttons, forced-order locking, the grid
 * adapter, the content, the points dialog and the certificate banner.
 */
package com.synotia.lemon.course

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.certificatePointThreshHold
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.util.getAccountDialogCourse
import com.synotia.lemon.util.getAccountDialogTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the course data and pushes it to the UI.
 */
internal class CourseFragmentOnResumeClosure1x1(
    private val courseFragment: CourseFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Everything runs inside one try block, so an exception thrown partway leaves the UI updates
     * before it in place and skips the rest.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Timber.d("----- updateCourse")

            // The course, asset, training and certification jobs all start before anything is
            // awaited, so they run at the same time.
            val courseDeferred = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeCourseAsyncClosure1x1x1(courseFragment))

            val assetsDeferred: Deferred<List<Asset>> = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeAssetsAsyncClosure1x1x1(courseFragment))

            val trainingDeferred = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeHasTrainingQuestionsClosure1x1x1(courseFragment))

            val certificationDeferred = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeHasCertificationQuestionsClosure1x1x1(courseFragment))

            // Awaiting assets first is required, because the next two jobs are built with this
            // list.
            val assets = assetsDeferred.await()

            val finishedIdsDeferred = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeFinishedIdsAsyncClosure1x1x1(courseFragment, assets))

            val userContentsDeferred = scope.async(Dispatchers.IO, block = CourseFragmentOnResumeUserContentsAsyncClosure1x1x1(courseFragment, assets))

            val assetIds = assets.map { it.id }

            /**
             * Calculate the status here...
             */
            assets.forEach { it.contentStatus = courseFragment.statusProvider.statusForContent(it) }

            // The finished count comes from the course manager for these asset IDs, not from the
            // contentStatus values set just above.
            val finishedAssets = courseFragment.courseManager.finishedContentsInCourse(assetIds)

            Timber.d("----- finishedAssets: ${finishedAssets.size}: $finishedAssets")

            // Adding one makes finishedAllAssets true once the finished count reaches the asset
            // count: 2 of 3 gives 3 > 3, false; 3 of 3 gives 4 > 3, true. With no assets and none
            // finished, 1 > 0, so an empty course counts as complete.
            val numberOfFinishedAssets = finishedAssets.size + 1
            val numberOfSeminars = assets.size

            /**
             * Alle Scheulumngen absolviert?
             */
            val finishedAllAssets = numberOfFinishedAssets > numberOfSeminars

            /**
             * Fetch course. Can be null.
             */
            val course = courseDeferred.await() ?: return

            // A null course returns early, before any view is touched, while the jobs already
            // started keep running in the scope.
            courseFragment.course = course

            /**
             * Check if the course is finished
             */
            val finishedCourse = courseFragment.courseManager.isCourseFinished(course)

            // Assets with null points count as zero; the sum is only logged below.
            val pointsFromSeminars = assets.map { it.points ?: 0 }.sum()

            val hasEnoughPointsToGenerateCertificate = course.certificatePointThreshHold(
                courseFragment.contentRepo,
                courseFragment.pointsEarnedForSeminarsDao,
                courseFragment.additionalUserConfig
            )

            Timber.d("----- finishedCourse: $finishedCourse")
            Timber.d("----- points: ${course.points}")
            Timber.d("----- pointsForTest: ${course.pointsForCertPassed}")
            Timber.d("----- pointsForAssets: $pointsFromSeminars")
            Timber.d("----- hasEnoughPointsToGenerateCertificate: $hasEnoughPointsToGenerateCertificate")

            val latestCertificateIsInvalid = courseFragment.latestCertIsInvalidOrCanRenew()

            val certifyButton = courseFragment.view?.findViewById<View>(R.id.certify_button)

            // Certify-button state is set in a separate coroutine on the fragment's lifecycle
            // scope, which is handed the unawaited certification job; this method does not wait
            // for it.
            courseFragment.lifecycleScope.launch(
                block = CourseFragmentOnResumeClosure1x1x2(courseFragment, certificationDeferred, latestCertificateIsInvalid, finishedAllAssets, hasEnoughPointsToGenerateCertificate, certifyButton)
            )

            /**
             * Attach certify button click listener
             */
            certifyButton?.setOnClickListener {

                courseFragment.startTrainingCert(false, course)
            }

            // Suspends until the training-question check finishes, then enables the train button
            // only if that check returned true.
            courseFragment.binding?.trainButton?.isEnabled = trainingDeferred.await()

            /**
             * Start the training
             */
            courseFragment.binding?.trainButton?.setOnClickListener {

                courseFragment.startTrainingCert(true, course)
            }

            // In forced order every asset is unlocked first, then by list position only the first
            // finished-count-plus-one stay open: with 5 assets and 1 finished, indexes 2 to 4 are
            // disabled.
            if(course.forcedOrder) {
                assets.forEach { content ->
                    content.disabled = false
                }
                // The guard keeps subList from being called with a start beyond the end, which
                // would throw.
                if(numberOfFinishedAssets < numberOfSeminars) {
                    assets.subList(numberOfFinishedAssets, numberOfSeminars).forEach { content ->
                        content.disabled = true
                    }
                }
            }


            /**
             * Setup adapter
             */
            courseFragment.binding?.assetGrid?.also { gridView ->
                courseFragment.setupAdapter(gridView, assets, !finishedAllAssets && course.forcedOrder)
            }

            // A null title becomes an empty course name.
            courseFragment.courseName = course.contentTitle ?: ""

            /**
             * Update content
             */
            val userContents = userContentsDeferred.await()
            // Both content jobs are awaited only after the adapter is set up, so the grid can show
            // before they finish.
            val finishedIds = finishedIdsDeferred.await()
            courseFragment.updateContent(course, assets, userContents, finishedIds )

            var showCertBanner = true

            // All assets done but course not yet finished: update the course and show the points dialog
            if(finishedAllAssets && !finishedCourse && !latestCertificateIsInvalid) {
                // The course update runs on IO and completes before the points dialog can appear.
                withContext(Dispatchers.IO, CourseFragmentOnResumeClosure1x1x8(courseFragment, course))

                courseFragment.binding?.root?.let {
                    val points = course.points

                    // The dialog needs all of these: account balance and point collecting turned
                    // on, a positive non-null course point value and a certificates element.
                    if( courseFragment.clientConfig.hasAccountBalance
                        && courseFragment.clientConfig.hasCollectPointsEnabled
                        && points != null
                        && points > 0 &&
                        courseFragment.clientConfig.hasCertificatesElement() ) {

                        val context = courseFragment.requireContext()

                        PopupDialog.Builder(context, it)
                            .title(getAccountDialogTitle(context, courseFragment.clientConfig))
                            .body(getAccountDialogCourse(context, courseFragment.clientConfig, points, courseFragment.userDataProvider.points))
                            .primaryButton(R.string.dialog_points_ok, onClick = CourseFragmentOnResumeClosure1x1x9x1)
                            .show()
                    }
                }
            }

            // The certificate banner is handled only once all assets count as finished; approval
            // need comes from the course.
            courseFragment.handleCertificate(showCertBanner && finishedAllAssets, course.certificateMustBeApproved)

            // The mandatory marker is shown or removed on each refresh to match the course flag.
            courseFragment.view?.findViewById<CardView>(R.id.mandatory_icon)?.apply {
                visibility = if (course.isMandatory) View.VISIBLE else View.GONE
            }

            courseFragment.view?.also {
                courseFragment.handleRequestApprovalOverlay(it)
            }
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller never sees it.
            Timber.e(e)
        }
    }
}
