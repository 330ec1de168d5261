package com.synotia.lemon.training

/**
 * Ends the training, when the time runs out.
 *
 * @property activity the trainingActivity
 */
class TrainingActivityShowTimeUpDialogObserverClosure1x1(private val activity: TrainingActivity) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before finishing; postValue applies it later on the main thread.
        activity.trainingManager.showTimeUpDialog.postValue(false)
        activity.trainingManager.trainingFinished()
    }
}
