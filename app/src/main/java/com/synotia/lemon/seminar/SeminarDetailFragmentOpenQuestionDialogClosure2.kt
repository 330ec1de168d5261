/*
 * A shared no-op callback, so invoking it has no effect.
 */
package com.synotia.lemon.seminar

object SeminarDetailFragmentOpenQuestionDialogClosure2 : () -> Unit {
    override fun invoke() {}
}
