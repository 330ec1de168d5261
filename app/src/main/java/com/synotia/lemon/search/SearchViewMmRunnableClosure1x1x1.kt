/*
 * Gives the referenceId of the asset with docId, or null if the asset is missing or has none.
 */
package com.synotia.lemon.search

import kotlinx.coroutines.CoroutineScope

internal class SearchViewMmRunnableClosure1x1x1(
    private val view: SearchView,
    private val docId: Int
) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? = view.contentRepository.assetById(docId)?.referenceId
}
