/*
 * Holds one search suggestion row's display text, thumbnail and tap data.
 */
package com.synotia.lemon.search

data class SuggestionItem(
    val contentId: Int,
    val title: String?,
    val subHeader: String?,
    val thumbUrl: String?,
    val isCourse: Boolean,
    val isLocked: Boolean,
    val referenceId: Int?
)
