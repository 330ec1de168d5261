/*
 * Suspending block that returns the certificate's course from the adapter's DAO, or null. It
 * throws if courseId is null and does not switch dispatchers itself.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

internal class CertificateBaseAdapterOpenOfflineDialogCourseClosure1x1x1 (
        private val adapter: CertificateBaseAdapter,
        private val cert: Certificate
) : suspend (CoroutineScope) -> Course? {
    override suspend fun invoke(scope: CoroutineScope): Course? =
            adapter.courseDao.get(cert.courseId!!)
}
