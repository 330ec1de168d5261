/*
 * Bundles two boolean threshold flags into one value with equality and copy.
 */
package com.synotia.lemon.ext

data class CertificatePointThreshHold(
    val threshHoldReached: Boolean,
    val threshHoldIsZero: Boolean,
)
