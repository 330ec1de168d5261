/*
 * An empty callback whose invoke has no body, so calling it changes nothing.
 */
package com.synotia.lemon.training

/**
 * No Operation
 */
object TrainingActivityShowCertPointsDialogObserverClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
