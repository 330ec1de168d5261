/*
 * Fetches one asset's rating as a suspending block over a coroutine scope and always yields an
 * Int.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class ContentDetailViewModelLoadContentRatingForAssetAsyncClosure1x1x1(
    private val viewModel: ContentDetailViewModel,
    private val content: Asset,
) : suspend (CoroutineScope) -> Int {
    /**
     * A null rating from the manager becomes 0, so callers see no difference between an unrated
     * asset and a rating of zero.
     */
    override suspend fun invoke(scope: CoroutineScope): Int = viewModel.ratingManager.ratingForAsset(content) ?: 0
}
