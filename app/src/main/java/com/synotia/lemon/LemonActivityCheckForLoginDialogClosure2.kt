/*
 * Forwards each call of this no-argument callback to the activity's loginClicked.
 */
package com.synotia.lemon

internal class LemonActivityCheckForLoginDialogClosure2(private val activity: LemonActivity) : () -> Unit {

    override fun invoke() {
        activity.loginClicked()
    }
}
