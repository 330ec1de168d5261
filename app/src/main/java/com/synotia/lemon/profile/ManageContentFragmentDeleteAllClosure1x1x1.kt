/*
 * Deletes all cached files through the fragment's cacheManager when run as a suspend coroutine
 * block.
 */
package com.synotia.lemon.profile

import kotlinx.coroutines.CoroutineScope

internal class ManageContentFragmentDeleteAllClosure1x1x1(
    private val fragment: ManageContentFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.cacheManager.deleteAllCachedFiles()
    }
}
