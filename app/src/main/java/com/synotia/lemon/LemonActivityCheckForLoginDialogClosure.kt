/*
 * Forwards each call of this no-argument callback to the activity's registerClicked.
 */
package com.synotia.lemon

internal class LemonActivityCheckForLoginDialogClosure(private val activity: LemonActivity) : () -> Unit {

    override fun invoke() {
        activity.registerClicked()
    }
}
