/*
 * Loads every course through the view's course DAO in whatever context runs it; the scope is
 * ignored.
 */
package com.synotia.lemon.search

import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

internal class SearchViewMmRunnableAllCoursesClosure1x1x1(
    private val view: SearchView
) : suspend (CoroutineScope) -> List<Course> {
    override suspend fun invoke(scope: CoroutineScope): List<Course> = view.courseDao.getAll()
}
