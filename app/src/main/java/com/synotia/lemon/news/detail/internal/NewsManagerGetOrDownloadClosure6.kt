/*
 * A suspending function object that ignores its coroutine scope and hands the stored url straight
 * to the callback.
 */
package com.synotia.lemon.news.detail.internal

import kotlinx.coroutines.CoroutineScope

internal class NewsManagerGetOrDownloadClosure6(
    private val onExtractedFilePathLoaded: (String?) -> Unit,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onExtractedFilePathLoaded(url)
    }
}
