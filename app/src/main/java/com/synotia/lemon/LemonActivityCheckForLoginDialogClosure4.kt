/*
 * Forwards each call of this no-argument callback to the activity's legalTacClicked.
 */
package com.synotia.lemon

internal class LemonActivityCheckForLoginDialogClosure4(private val activity: LemonActivity) : () -> Unit {

    override fun invoke() {
        activity.legalTacClicked()
    }
}
