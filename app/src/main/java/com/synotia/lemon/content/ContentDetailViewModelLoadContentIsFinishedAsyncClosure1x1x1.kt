/*
 * Wraps a lookup of the finished-content entry for one asset as a suspending block that takes a
 * coroutine scope.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentFinished
import kotlinx.coroutines.CoroutineScope

internal class ContentDetailViewModelLoadContentIsFinishedAsyncClosure1x1x1(
    private val viewModel: ContentDetailViewModel,
    private val content: Asset,
) : suspend (CoroutineScope) -> ContentFinished? {
    override suspend fun invoke(scope: CoroutineScope): ContentFinished? {
        // The result stays nullable, so callers must handle the case where no entry exists.
        return viewModel.contentManager.getEntryForAssetId(content.id)
    }
}
