/*
 * Packages a repository lookup of one asset's user content as a suspend function value over a
 * coroutine scope.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.UserContent
import kotlinx.coroutines.CoroutineScope

internal class ContentDetailViewModelLoadContentUserContentAsyncClosure1x1x1(
    private val viewModel: ContentDetailViewModel,
    private val content: Asset,
) : suspend (CoroutineScope) -> UserContent? {
    override suspend fun invoke(scope: CoroutineScope): UserContent? {
        // Returns whatever the repository gives for the captured asset, null included.
        return viewModel.contentRepository.getUserContentForAsset(content)
    }
}
