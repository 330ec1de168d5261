/*
 * Opens an asset in the screen that matches its content type, after loading any saved user
 * progress for it. The lookup runs on the IO dispatcher, and then one navigator call is chosen by
 * content type, with the saved progress passed to screens that take it. Links are the only case
 * that also logs progress. The listed types without a screen just write a debug log.
 */
package com.synotia.lemon.content

import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.math.roundToInt

internal class ContentManagerShowContentClosure(
    private val asset: Asset,
    private val contentManager: ContentManager,
    private val streamContent: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The DAO read runs on Dispatchers.IO rather than the caller's dispatcher, and null means
        // there is no saved progress.
        val userContent = withContext(Dispatchers.IO) {
            contentManager.userContentDao.getForAsset(asset.id)
        }
        when (val contentType = asset.contentType) {
            ContentType.PDF -> {
                val file = contentManager.cacheManager.createFile(asset)
                if (file == null) {
                    return
                } else {
                    // Here the stored progress serves as the start page, so a saved 3.6 rounds to
                    // page 4. With no saved row, startPage is null.
                    contentManager.lemonNavigator.navigateToContentPdf(
                        pdfFile = file,
                        points = asset.points ?: 0,
                        contentId = asset.id,
                        startPage = userContent?.progress?.roundToInt(),
                        title = asset.contentTitle,
                        subTitle = asset.contentInfo
                    )
                }
            }
            ContentType.WBT -> {
                contentManager.lemonNavigator.navigateToContentWBT(
                    asset = asset,
                    userContent = userContent,
                    title = asset.contentTitle
                )
            }
            ContentType.FEEDBACK -> {
                contentManager.lemonNavigator.navigateToContentFeedback(
                    asset = asset,
                    userContent = userContent,
                    title = asset.contentTitle
                )
            }
            ContentType.VIDEO,
            ContentType.AUDIO -> {
                // Only audio gets a subtitle joining title and info, for example "Intro | 5 min".
                // Video passes null.
                val subtitle =
                    if (asset.contentType == ContentType.AUDIO) "${asset.contentTitle} | ${asset.contentInfo}"
                    else null
                contentManager.lemonNavigator.navigateToContentAudioVideo(
                    asset = asset,
                    userContent = userContent,
                    contentTitle = subtitle,
                    streamContent = streamContent,
                    streamingUrl = asset.streamingUrl
                )
            }
            ContentType.LINK -> {
                Timber.d("----- external link: $asset")
                // Without a URL, the branch returns before navigating or logging anything.
                val contentUrl = asset.contentUrl ?: return
                contentManager.lemonNavigator.navigateToContentLink(contentUrl)
                // Progress is the file duration when set, or 1.0 otherwise, with finished set to
                // true. Opening a link therefore counts as completing it, and points default to 0.
                contentManager.logContentProgress(
                    contentId = asset.id,
                    progress = asset.fileDuration?.toDouble() ?: 1.0,
                    finished = true,
                    points = asset.points ?: 0
                )
            }
            ContentType.DOWNLOAD -> {
                contentManager.lemonNavigator.navigateToContentDownload(asset)
            }
            ContentType.CLASSIFICATION_TEST -> {
                // The cast requires the asset to be a Content instance; otherwise it throws
                // ClassCastException.
                contentManager.lemonNavigator.navigateToClassificationTest(asset as Content)
            }
            ContentType.UNKNOWN,
            ContentType.TEXT,
            ContentType.MODEL_3D,
            ContentType.TEST,
            ContentType.SEMINAR_REFERENCE,
            ContentType.NO_CONTENT -> {
                Timber.d("----- contentType: $contentType ${asset.contentTitle}")
            }
            else -> {
            }
        }
    }
}
