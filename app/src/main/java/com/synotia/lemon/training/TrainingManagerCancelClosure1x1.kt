/*
 * Suspend function object with the coroutine-block shape; it ignores its scope, sends the
 * manager's course id to cancelCertificate and returns the server's answer.
 */
package com.synotia.lemon.training

import com.synotia.lemon.network.apis.StatusAnswer
import kotlinx.coroutines.CoroutineScope

/** Cancels the certificate of the current course on the server. */
internal class TrainingManagerCancelClosure1x1(
    private val manager: TrainingManager
) : suspend (CoroutineScope) -> StatusAnswer? {

    override suspend fun invoke(scope: CoroutineScope): StatusAnswer? {
        // Throws NullPointerException when idOfCourse is null.
        val courseId: Int = manager.idOfCourse!!
        return manager.networkManager.cancelCertificate(
            courseId, certificationFailed = false
        )
    }
}
