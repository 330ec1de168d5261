/*
 * Suspend function object that ignores its scope, reads the manager's current course id and looks
 * up that course's certificate through certificateDao.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Certificate
import kotlinx.coroutines.CoroutineScope

/** Loads the stored certificate of the current course. */
internal class TrainingManagerHandleResultActionClickedCertificateClosure1x1(
    private val manager: TrainingManager
) : suspend (CoroutineScope) -> Certificate? {

    override suspend fun invoke(scope: CoroutineScope): Certificate? {
        // Throws NullPointerException when idOfCourse is null.
        val courseId: Int = manager.idOfCourse!!
        return manager.certificateDao.getByCourseId(courseId)
    }
}
