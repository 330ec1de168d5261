/*
 * Suspend block that returns the assets the fragment's cache manager reports as not yet cached;
 * the scope argument is unused.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class ManageContentFragmentDownloadAllUnCachedItemsClosure1x1(val fragment: ManageContentFragment) : suspend CoroutineScope.() -> List<Asset> {
    override suspend fun invoke(scope: CoroutineScope) : List<Asset> {
        return fragment.cacheManager.notCachedAssets()
    }
}
