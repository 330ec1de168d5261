/*
 * Suspend block returning the assets that the fragment's cache manager lists as not cached; its
 * coroutine scope argument is not used.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class ManageContentFragmentUpdateContentsIfChangedUnCachedItemsClosure1x1(private val fragment: ManageContentFragment) : suspend CoroutineScope.() -> List<Asset> {
    override suspend fun invoke(scope: CoroutineScope) : List<Asset> {
        return fragment.cacheManager.notCachedAssets()
    }
}
