package com.synotia.lemon.navigation

import android.content.res.Resources
import android.view.ViewGroup

import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.DownloadHelper
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LemonAssetNavigator(val lemonNavigator: LemonNavigator,
                          val clientConfig: ClientConfig,
                          private val cacheManager: CacheManager,
                          private val contentManager: ContentManager,
                          private val networkState: NetworkState,
                          private val downloadHelper: DownloadHelper,
                          private val assetDao: AssetDao,
                          private val courseDao: CourseDao,
                          internal val questionDao: QuestionDao,
                          internal val seminarVenuesDao: SeminarVenuesDao) {


    suspend fun navigateToAsset(dialogOverlay: ViewGroup,
                                parentName: String,
                                assetId: Int,
                                ids: Array<Int>? = null,
                                forcedOrder: Boolean? = null,
                                isCourse: Boolean,
                                referenceId: Int? = null,
                                parentRequiresApproval: Boolean = false,
                                resources: Resources): Boolean {

        val content: Content? = if (isCourse) withContext(Dispatchers.IO) { courseDao.get(assetId) } else withContext(Dispatchers.IO) { assetDao.get(assetId) }

        if (content == null) {
            return false
        }

        // open the content directly when the detail page is skipped
        if (hasSkipDetail(dialogOverlay, content)) {
            return false
        }


        when (content) {
            is Course -> {
                lemonNavigator.navigateToCourse(parentName, assetId)
            }
            is Asset -> {
                when (content.contentType) {

                    ContentType.CLASSIFICATION_TEST -> {
                        lemonNavigator.navigateToClassificationTest(content)
                    }
                    ContentType.PDF,
                    ContentType.VIDEO,
                    ContentType.AUDIO,
                    ContentType.WBT,
                    ContentType.TEXT,
                    ContentType.FEEDBACK,
                    ContentType.LINK,
                    ContentType.DOWNLOAD,
                    ContentType.MODEL_3D,
                    ContentType.NO_CONTENT,
                    ContentType.UNKNOWN -> {
                        lemonNavigator.navigateToContentDetail(parentName,
                                content.id,
                                ids,
                                forcedOrder,
                                parentRequiresApproval)
                    }
                    ContentType.TEST -> {
                        val questions = withContext(Dispatchers.IO, LemonAssetNavigatorNavigateToAssetQuestionsClosure(this, assetId))

                        if (questions.isEmpty()) {
                            return true
                        }

                        if (contentManager.maxTestTriesForContentReached(assetId, null, content.testTriesCount)) {
                            val bodyText = resources.getString(R.string.dialog_test_not_possible_by_max_tries_body)
                            showTestNotPossiblePopup(bodyText, dialogOverlay)
                            return false
                        }

                        val canRetry = contentManager.testCanBeRetriedByTimeInterval(assetId, null, content.testTriesInterval)
                        if (canRetry.first) {
                            withContext(Dispatchers.Main, LemonAssetNavigatorNavigateToAssetClosure3(this, content))

                        } else {

                            withContext(Dispatchers.Main) {
                                val bodyText = if (canRetry.second == 1) {
                                    resources.getString(R.string.dialog_test_not_possible_by_time_single_day_body)
                                } else {
                                    resources.getString(R.string.dialog_test_not_possible_by_time_multiple_days_body, canRetry.second)
                                }
                                showTestNotPossiblePopup(bodyText, dialogOverlay)
                            }
                            return false
                        }
                    }
                    ContentType.SEMINAR_REFERENCE -> {
                        if (referenceId != null) {
                            withContext(Dispatchers.IO, LemonAssetNavigatorNavigateToAssetClosure4x1(this, referenceId, dialogOverlay))
                        }
                    }
                }
            }
        }
        return true
    }


    /**
     * Skips the asset details screen when configured. Courses never skip.
     * Returns true when the details screen was skipped.
     */
    private fun hasSkipDetail(overlayView: ViewGroup, content: Content) : Boolean{

        if (!clientConfig.hasSkipContentDetailPage || content !is Asset) {
            return false
        }

        if (cacheManager.isCachedButNotOutdated(content)) {
            contentManager.showContent(content)
        } else if (networkState.isOnline()) {
            downloadHelper.startDownload(overlayView, content) {
                contentManager.showContent(content)
            }
        } else {
            PopupDialog.Builder(overlayView.context, overlayView)
                    .title(R.string.alert_no_internet_title)
                    .body(R.string.alert_no_internet_info)
                    .primaryButton(R.string.button_ok) {}
                    .show()
        }

        return true
    }

    internal fun showTestNotPossiblePopup(bodyText: String, dialogOverlay: ViewGroup) {
        PopupDialog.Builder(dialogOverlay.context, dialogOverlay)
                .title(R.string.dialog_test_not_possible_title)
                .body(bodyText)
                .primaryButton(R.string.button_ok) { LemonAssetNavigatorShowTestNotPossiblePopupClosure() }
                .isCancelable(false)
                .show()
    }

}
