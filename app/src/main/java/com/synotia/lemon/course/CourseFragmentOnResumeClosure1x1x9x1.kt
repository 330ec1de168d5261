/*
 * Stateless singleton callback for wherever a () -> Unit listener is required.
 */
package com.synotia.lemon.course

// Does nothing.
internal object CourseFragmentOnResumeClosure1x1x9x1 : () -> Unit {
    override fun invoke() {}
}
