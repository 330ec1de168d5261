/*
 * Singleton no-argument function object; calling it has no effect and returns Unit.
 */
package com.synotia.lemon.course

internal object CourseFragmentShowTestNotPossiblePopupClosure : () -> Unit {
    override fun invoke() {}
}
