/*
 * Opens a seminar material in one of three ways: as a course, as an existing content asset, or in
 * a viewer chosen by content type. openMaterial checks courseId first and navigates to the course
 * on the main dispatcher. Otherwise it builds a temporary Asset from the material's fields and
 * passes it to showMaterial, first running the download dialog if the cache check fails and the
 * material has no content id. showMaterial sends assets with a real id to the asset navigator and
 * switches on content type for the rest.
 */
package com.synotia.lemon.seminar.material

import android.view.ViewGroup
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.SeminarMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MaterialManager(
    private val cacheManager: CacheManager,
    private val lemonAssetNavigator: LemonAssetNavigator,
    private val lemonNavigator: LemonNavigator,
    private val downloadDialogManager: DownloadDialogManager
) {

    /**
     * dialogRoot is used both as the parent for any download dialog and as the source of the
     * Resources passed to navigation.
     */
    fun openMaterial(seminarMaterial: SeminarMaterial, dialogRoot: ViewGroup) {
        if (seminarMaterial.courseId != null) {
            // The navigation runs in a GlobalScope coroutine, so it is not tied to any lifecycle
            // and may run after openMaterial has already returned.
            GlobalScope.launch(Dispatchers.Main) {
                lemonAssetNavigator.navigateToAsset(
                    dialogRoot,
                    "",
                    seminarMaterial.courseId!!,
                    isCourse = true,
                    resources = dialogRoot.resources
                )
            }
            return
        } else {

            // When contentId is null, id becomes -1, and showMaterial uses that value to choose
            // type-based viewers. For example, contentId 42 gives id 42 and leads to the asset
            // navigator. visible is true only when the stored int equals 1.
            var data = Asset(
                id = seminarMaterial.contentId ?: -1,
                contentTitle = seminarMaterial.contentFilename,
                contentInfo = null, categoryId = null, contentHeader = null, contentDescription = null,
                bannerUrl = null, detailImageUrl = null, thumbnailUrl = null,
                contentType = ContentType.fromInt(seminarMaterial.contentType),
                createdDate = seminarMaterial.createdDate,
                fileSize = seminarMaterial.fileSize,
                fileDuration = seminarMaterial.fileDuration?.toString(),
                contentUrl = seminarMaterial.contentUrl,
                contentFileName = seminarMaterial.contentFilename,
                lastModifiedDate = seminarMaterial.modifiedDate,
                visible = seminarMaterial.visible == 1,
                comment = null, points = null, sort = 0, bannerSort = null, suitableFor = null,
                isCourseContent = false, minRightAnswersForTestFinished = null, hasBanner = false,
                certificateMustBeApproved = false, publishEnd = null, streamingUrl = null, referenceId = null,
                isMandatory = false, approvalRequired = false, testTriesCount = 0, testTriesInterval = 0,
                testTime = 0, pointsAreGrantedByAdmin = false
            )

            // The download dialog appears only when both conditions hold. A material with a
            // contentId skips it even when not cached, because showMaterial forwards that material
            // to the asset navigator anyway.
            if (!cacheManager.isCachedButNotOutdated(data) && seminarMaterial.contentId == null) {
                // showMaterial runs only as the completion callback of the download, so the viewer
                // opens after the file is available.
                downloadDialogManager.download(data, dialogRoot) {
                    showMaterial(data, dialogRoot)
                }
            } else {
                showMaterial(data, dialogRoot)
            }
        }
    }

    /**
     * Expects the Asset built in openMaterial, where id -1 marks a material without content.
     */
    private fun showMaterial(data: Asset, dialogRoot: ViewGroup) {
        // Materials backed by real content are opened through the asset navigator
        if (data.id != -1) {
            GlobalScope.launch(Dispatchers.Main) {
                lemonAssetNavigator.navigateToAsset(
                    dialogRoot,
                    data.contentFileName,
                    data.id,
                    isCourse = false,
                    resources = dialogRoot.resources
                )
            }
            return
        }

        when (data.contentType) {
            ContentType.PDF -> {
                // If createFile yields null, the method returns without opening anything or
                // logging.
                val cachedFile = cacheManager.createFile(data) ?: return
                lemonNavigator.navigateToContentPdf(
                    cachedFile,
                    0,
                    null,
                    0,
                    title = data.contentTitle,
                    subTitle = data.comment
                )
            }

            ContentType.WBT -> {
                lemonNavigator.navigateToContentWBT(
                    data,
                    null,
                    title = data.contentTitle
                )
            }

            ContentType.FEEDBACK -> {
                lemonNavigator.navigateToContentFeedback(
                    data,
                    null,
                    title = data.contentTitle
                )
            }

            ContentType.VIDEO, ContentType.AUDIO -> {
                lemonNavigator.navigateToContentAudioVideo(
                    asset = data,
                    userContent = null,
                    contentTitle = data.contentTitle,
                    streamContent = data.streamingUrl != null,
                    streamingUrl = data.streamingUrl
                )

            }

            // The !! requires a non-null contentUrl on link materials; a null URL throws here.
            ContentType.LINK -> lemonNavigator.navigateToContentLink(url = data.contentUrl!!)
            ContentType.DOWNLOAD -> lemonNavigator.navigateToContentDownload(
                data
            )

            ContentType.CLASSIFICATION_TEST -> lemonNavigator.navigateToClassificationTest(data as Content)

            // These types have no viewer in this path, so the material is only logged as an error
            // and nothing opens.
            ContentType.SEMINAR_REFERENCE,
            ContentType.NO_CONTENT,
            ContentType.TEST,
            ContentType.TEXT,
            ContentType.MODEL_3D,
            ContentType.UNKNOWN -> Timber.e("Could not open material for type $${data.contentType}.")
        }
    }
}
