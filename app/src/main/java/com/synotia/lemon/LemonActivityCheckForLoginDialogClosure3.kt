/*
 * Forwards each call of this no-argument callback to the activity's legalPrivacyClicked.
 */
package com.synotia.lemon

internal class LemonActivityCheckForLoginDialogClosure3(private val activity: LemonActivity) : () -> Unit {

    override fun invoke() {
        activity.legalPrivacyClicked()
    }
}
