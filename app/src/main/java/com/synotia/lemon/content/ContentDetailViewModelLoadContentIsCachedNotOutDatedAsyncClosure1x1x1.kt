/*
 * Packages a cache freshness check for one captured asset as a suspending block that receives a
 * coroutine scope.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class ContentDetailViewModelLoadContentIsCachedNotOutDatedAsyncClosure1x1x1(
    private val viewModel: ContentDetailViewModel,
    private val content: Asset,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The result comes from the cache manager, using the asset captured at construction.
        return viewModel.cacheManager.isCachedButNotOutdated(content)
    }
}
