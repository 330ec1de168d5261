/*
 * A stateless object whose invoke runs no code and returns Unit.
 */
package com.synotia.lemon.training

/**
 * No Operation
 */
object TrainingActivityShowTestPointsDialogObserverClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
