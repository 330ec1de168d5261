package com.synotia.lemon.training

/**
 * Forwards a click on the status message to the activity.
 *
 * @property activity the trainingActivity
 * @property showCertUploadFailedPopup boolean value, true if last upload failed
 */
class TrainingActivityStatusMessageObserverClosure1x1 (private val activity: TrainingActivity, private val showCertUploadFailedPopup: Boolean): () -> Unit {
    override fun invoke() {
        // Passes the flag captured when this closure was built, not the current upload state.
        activity.onStatusMessageClicked(showCertUploadFailedPopup)
    }
}
