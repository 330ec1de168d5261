/*
 * Stateless singleton function object whose invoke takes no arguments and does nothing.
 */
package com.synotia.lemon.course

internal object CourseFragmentShowCertificateDialogClosure : () -> Unit {
    override fun invoke() {}
}
