/*
 * Runs once a content archive arrives: it unzips the archive to the extracted HTML file's path,
 * then starts a new main-thread lookup for the same news id. It passes the original callback
 * along, so the callback receives that second lookup's result.
 */
package com.synotia.lemon.news.detail.internal

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NewsManagerGetOrDownloadClosure2(
    private val manager: NewsManager,
    private val extractedHtmlFile: File,
    private val newsId: Int,
    private val onExtractedFilePathLoaded: (String?) -> Unit
) : (File) -> Unit {
    override fun invoke(contentFile: File) {
        manager.unzipFile(
            contentFile.absolutePath,
            extractedHtmlFile.absolutePath
        )

        // Load again, now from the freshly extracted content
        GlobalScope.launch(Dispatchers.Main) {
            manager.getOrDownload(
                newsId,
                onExtractedFilePathLoaded
            )
        }
    }
}
