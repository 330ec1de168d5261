/*
 * Returns the fragment's cached assets, minus any whose content is missing, as a suspend block run
 * in a coroutine scope.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.content.isMissingContent
import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class ManageContentFragmentUpdateContentsIfChangedCachedContentClosure1x1(private val fragment: ManageContentFragment) : suspend CoroutineScope.() -> List<Asset> {
    /**
     * The fragment's cacheManager is read on each call, so the result reflects the cache at that
     * moment.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Asset> = fragment.cacheManager.cachedAssets().filterNot {
        it.isMissingContent
    }
}
