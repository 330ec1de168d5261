package com.synotia.lemon.training

/**
 * Closes TrainingActivity.
 *
 * @property activity the trainingActivity
 */
class TrainingActivityCloseTrainingObserverClosure1x1(private val activity: TrainingActivity): () -> Unit {
    /**
     * Every call finishes the activity; nothing else is done here.
     */
    override fun invoke() {
        activity.finish()
    }
}
