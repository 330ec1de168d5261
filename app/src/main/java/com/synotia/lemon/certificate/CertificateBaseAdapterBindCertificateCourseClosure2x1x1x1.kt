/*
 * Packages a course lookup as a suspending block with a CoroutineScope receiver, for use inside
 * coroutines.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

class CertificateBaseAdapterBindCertificateCourseClosure2x1x1x1(
    private val adapter: CertificateBaseAdapter,
    private val cert: Certificate)
    : suspend CoroutineScope.() -> Course? {
    override suspend fun invoke(scope: CoroutineScope): Course? {
        // Throws if courseId is null, before the DAO is queried.
        return adapter.courseDao.get(cert.courseId!!)
    }
}
