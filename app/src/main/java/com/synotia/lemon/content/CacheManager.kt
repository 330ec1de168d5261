/*
 * Decides which visible assets have a downloaded file on disk, whether that file is older than the
 * asset, and deletes such files. A file is found by asking the content manager for the stored
 * downloaded file name and then asking the download manager for that file. Staleness compares the
 * content manager's recorded download date with the asset's own dates. Deletion removes the file
 * first and only then drops the download record, which is keyed by the asset's content file name.
 */
package com.synotia.lemon.content

import com.synotia.lemon.download.LemonContentManager
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentRepository
import java.io.File

class CacheManager(
    private val contentRepository: ContentRepository,
    private val downloadManager: LemonDownloadManager,
    private val contentManager: LemonContentManager
) {

    // TODO: Refactor, lots of double code

    fun cachedAssets(): List<Asset> {
        return contentRepository.visibleAssets().filter { asset ->
            isCached(asset) && canCache(asset)
        }
    }

    fun canCache(asset: Asset): Boolean {
        // Links are never cacheable, even when they have a file name and URL.
        return asset.contentFileName != null && asset.contentUrl != null && asset.contentType != ContentType.LINK
    }

    fun isCached(asset: Asset): Boolean {
        if (asset.contentFileName == null) {
            return false
        }

        val file = createFile(asset)
        // A null file, meaning no downloaded name is recorded, counts as not cached.
        return file?.exists() ?: false
    }

    /**
     * Helper function that returns true if asset is cached but not outdated.
     */
    fun isCachedButNotOutdated(asset: Asset): Boolean {
        return isCached(asset) && !isOutdatedContent(asset)
    }

    fun isOutdatedContent(content: Asset): Boolean {
        if (content.contentFileName == null) {
            return false
        }

        val lastModified = content.lastModifiedDate ?: content.createdDate
        // When no download date is recorded, the asset is treated as current.
        val downloadedFileLastModified = contentManager.getLastModifiedDate(content.id) ?: return false
        // Example: a download at 1000 ms and an asset modified at 2000 ms make the asset outdated.
        return downloadedFileLastModified.time < lastModified.time // Outdated if the asset changed after the download
    }

    /**
     * Helper function that returns true if at least one asset is not cached or outdated
     */
    fun containsOutdatedOrNotCachedContent(assets: List<Asset>): Boolean {
        // The outdated check does not depend on canCache, so any outdated asset makes this true.
        return assets.any { asset -> (!isCached(asset) && canCache(asset)) || isOutdatedContent(asset) }
    }

    fun createFile(asset: Asset): File? {
        val fileName = contentManager.getDownloadedFileName(asset.id) ?: return null
        return downloadManager.getDownloadedFile(fileName)
    }

    /**
     * Unlike the asset overload, this only builds a path in the download directory and never
     * checks that the file exists.
     */
    fun createFile(fileName: String): File {
        return File(downloadManager.downloadDir, fileName)
    }

    fun deleteCachedFile(asset: Asset): Boolean {
        val file = createFile(asset)
        if (file != null && file.delete()) {
            // The download record is dropped only after the file was actually deleted.
            downloadManager.removeDownload(asset.contentFileName ?: "")
            return true
        }

        return false
    }

    fun deleteAllCachedFiles() {
        // Only assets that are both cached and cacheable are deleted, so files of links stay on
        // disk.
        cachedAssets().forEach { asset ->
            deleteCachedFile(asset)
        }
    }

    fun notCachedAssets(): List<Asset> {
        return contentRepository.visibleAssets().filter { asset ->
            !isCached(asset) && canCache(asset)
        }
    }

}
