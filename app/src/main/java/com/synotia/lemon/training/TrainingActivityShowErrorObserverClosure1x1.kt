/*
 * This shared singleton does nothing when invoked and only fills a () -> Unit slot.
 */
package com.synotia.lemon.training

/**
 * No Operation
 */
object TrainingActivityShowErrorObserverClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
