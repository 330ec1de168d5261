/*
 * Runs as a coroutine body that awaits a cursor from the full-text search and builds one
 * SuggestionItem per row, in cursor order. It then replaces the adapter's list and refreshes it.
 * Course, visible-asset and reference-id lookups each run on Dispatchers.IO through helper
 * closures. A row whose fifth column is 0 gets the lock check. Any other value gets a reference id
 * instead, and the row is flagged as a course when that value is 1.
 */
package com.synotia.lemon.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fills the suggestion list with the full-text search results for [query].
 * An asset inside a forced-order course is marked locked when it lies beyond
 * the contents of that course that are finished so far.
 */
internal class SearchViewMmRunnableClosure1x1(
    private val view: SearchView,
    private val query: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cursor = view.fullSearchDatabase.findAsync(query)?.await()
        // A null cursor, or one with no rows, clears the suggestions and stops here.
        if (cursor?.moveToNext() != true) {
            view.suggestionAdapter.items = mutableListOf<SuggestionItem>()
            view.suggestionAdapter.notifyDataSetChanged()
            return
        }

        cursor.moveToFirst()
        // Counts only the rows after the first, so count ends at rows minus one. With 4 rows,
        // count is 3 and 0..count visits positions 0 to 3.
        var count = 0
        while (cursor.moveToNext()) {
            count++
        }

        val items = mutableListOf<SuggestionItem>()
        val suggestions = 0..count

        for (i in suggestions) {
            cursor.moveToPosition(i)
            val docId = cursor.getLong(0).toInt()
            val docTitle = cursor.getString(1)
            val secondTitle = cursor.getString(2)
            val type = cursor.getString(3)
            val contentType = cursor.getInt(4)

            // Starts unlocked. Only a forced-order course that holds the asset can clear this, and
            // no later course sets it back.
            var isUnlocked = true
            var referenceId: Int? = null

            if (contentType == 0) {
                val allCourses = withContext(
                    Dispatchers.IO,
                    SearchViewMmRunnableAllCoursesClosure1x1x1(view)
                )
                for (course in allCourses) {
                    if (course.forcedOrder) {
                        val visibleAssets = withContext(
                            Dispatchers.IO,
                            SearchViewMmRunnableVisibleAssetsClosure1x1x1(view, course)
                        )
                        val visibleIds = visibleAssets.map { it.id }
                        val assetIndex = visibleIds.indexOf(docId)

                        if (visibleIds.contains(docId)) {
                            val finishedIndices =
                                view.courseManager.finishedContentsInCourse(visibleIds)
                            // Equivalent to finished count < assetIndex. With 2 finished contents,
                            // the asset at index 3 is locked and the one at index 2 is not.
                            if (finishedIndices.size + 1 < assetIndex + 1) {
                                isUnlocked = false
                            }
                        }
                    }
                }
            } else {
                referenceId = withContext(
                    Dispatchers.IO,
                    SearchViewMmRunnableClosure1x1x1(view, docId)
                )
                Timber.d("reference_id in SearchView: $referenceId")
            }
            items.add(
                SuggestionItem(
                    docId,
                    docTitle,
                    secondTitle,
                    type,
                    isLocked = !isUnlocked,
                    referenceId = referenceId,
                    isCourse = contentType == 1
                )
            )
        }
        view.suggestionAdapter.items = items
        view.suggestionAdapter.notifyDataSetChanged()
    }
}
