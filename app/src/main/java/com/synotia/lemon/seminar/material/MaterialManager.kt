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

    fun openMaterial(seminarMaterial: SeminarMaterial, dialogRoot: ViewGroup) {
        if (seminarMaterial.courseId != null) {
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

            var data = Asset(
                id = seminarMaterial.contentId ?: -1,
                name = seminarMaterial.contentFilename,
                contentType = ContentType.fromInt(seminarMaterial.contentType),
                created = seminarMaterial.createdDate,
                videofile = seminarMaterial.fileSize,
                duration = seminarMaterial.fileDuration?.toString(),
                contentUrl = seminarMaterial.contentUrl,
                apiContentFileName = seminarMaterial.contentFilename,
                apiContentType = seminarMaterial.contentType,
                modified = seminarMaterial.modifiedDate,
                visible = seminarMaterial.visible == 1
            )

            if (!cacheManager.isCachedButNotOutdated(data) && seminarMaterial.contentId == null) {
                downloadDialogManager.download(data, dialogRoot) {
                    showMaterial(data, dialogRoot)
                }
            } else {
                showMaterial(data, dialogRoot)
            }
        }
    }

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
                val cachedFile = cacheManager.createFile(data) ?: return
                lemonNavigator.navigateToContentPdf(
                    cachedFile,
                    0,
                    null,
                    0,
                    pdfTitle = data.contentTitle,
                    pdfDescription = data.comment
                )
            }

            ContentType.WBT -> {
                lemonNavigator.navigateToContentWBT(
                    data,
                    null,
                    wbtTitle = data.contentTitle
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
                    content = data,
                    options = null,
                    resultNavigationInterface = null,
                    navigateToStreaming = data.streamingUrl != null,
                    streamUrl = data.streamingUrl
                )

            }

            ContentType.LINK -> lemonNavigator.navigateToContentLink(url = data.contentUrl!!)
            ContentType.DOWNLOAD -> lemonNavigator.navigateToContentDownload(
                data
            )

            ContentType.CLASSIFICATION_TEST -> lemonNavigator.navigateToClassificationTest(data as Content)

            ContentType.SEMINAR_REFERENCE,
            ContentType.NO_CONTENT,
            ContentType.TEST,
            ContentType.TEXT,
            ContentType.MODEL_3D,
            ContentType.UNKNOWN -> Timber.e("Could not open material for type $${data.contentType}.")
        }
    }
}
