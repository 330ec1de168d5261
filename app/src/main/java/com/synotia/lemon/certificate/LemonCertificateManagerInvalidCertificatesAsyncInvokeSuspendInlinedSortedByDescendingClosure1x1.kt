/*
 * Orders certificates newest first: passing b's createdDate before a's to compareValues reverses
 * ascending date order.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate

/** Newest certificate first. */
class LemonCertificateManagerInvalidCertificatesAsyncInvokeSuspendInlinedSortedByDescendingClosure1x1<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((b as Certificate).createdDate, (a as Certificate).createdDate)
}
