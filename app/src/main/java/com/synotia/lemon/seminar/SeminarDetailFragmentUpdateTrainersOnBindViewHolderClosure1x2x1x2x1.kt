/*
 * Removes the given trainer dialog view from the fragment's root view and does nothing when the
 * binding or root is null.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.seminar.trainer.SeminarTrainerDialogView

internal class SeminarDetailFragmentUpdateTrainersOnBindViewHolderClosure1x2x1x2x1(
    private val fragment: SeminarDetailFragment,
    private val trainerView: SeminarTrainerDialogView
) : () -> Unit {

    override fun invoke() {
        fragment.binding?.root?.removeView(trainerView)
    }
}
