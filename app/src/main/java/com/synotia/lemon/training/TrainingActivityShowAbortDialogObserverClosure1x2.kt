/*
 * Invoking this object does nothing; it is an empty no-argument callback.
 */
package com.synotia.lemon.training

/**
 * No Operation
 */
object TrainingActivityShowAbortDialogObserverClosure1x2 : () -> Unit {
    override fun invoke() {
    }
}
