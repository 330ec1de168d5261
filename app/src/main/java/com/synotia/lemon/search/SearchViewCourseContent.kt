package com.synotia.lemon.search

import com.synotia.lemon.persistence.Course

/**
 * Like [assetContent] but for contents of type [Course].
 */
internal suspend fun SearchView.courseContent(docId: Int): Course? =
    contentRepository.courseById(docId)
