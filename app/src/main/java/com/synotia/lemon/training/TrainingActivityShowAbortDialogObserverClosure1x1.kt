package com.synotia.lemon.training

import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import kotlin.Triple

/**
 * Cancels the training directly or opens a dialog asking to confirm to abort the training.
 *
 * @property showAbortDialog triple whose third value tells whether to cancel without asking
 * @property activity the trainingActivity
 */
class TrainingActivityShowAbortDialogObserverClosure1x1(private val showAbortDialog: Triple<Int, Int, Boolean>, private val activity: TrainingActivity) : () -> Unit {
    override fun invoke() {
        // When the third value is true, the training is cancelled at once with no prompt; the
        // first two values are not read.
        if (showAbortDialog.third) {
            activity.trainingManager.cancel()
        } else {
            // Only the primary button cancels; the secondary button's handler does nothing, so the
            // training keeps running.
            PopupDialog.Builder(activity, activity.binding.dialogRoot)
                .title(R.string.results_cert_abort_really_title)
                .body(R.string.results_cert_abort_really_message)
                .primaryButton(R.string.training_abort_ok, onClick = { activity.trainingManager.cancel() })
                .secondaryButton(R.string.training_abort_cancel, onClick = {})
                .show()
        }
    }
}
