package com.synotia.lemon.search

import com.synotia.lemon.persistence.Asset

/**
 * Loads the asset with the given [docId].
 */
internal suspend fun SearchView.assetContent(docId: Int): Asset? =
    contentRepository.assetById(docId)
