/*
 * Looks up one seminar by id through the fragment's seminar DAO and returns that result, which may
 * be null.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.Seminar
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateSeminarInfoSeminarClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarId: Int
) : suspend (CoroutineScope) -> Seminar? {

    override suspend fun invoke(scope: CoroutineScope): Seminar? = fragment.seminarsDao.get(seminarId)
}
