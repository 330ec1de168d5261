package com.synotia.lemon.dialog

/**
 * No-op secondary callback. Invoking it has no effect at all.
 */
internal object PopupDialogBuilderSecondaryCallbackClosure : () -> Unit {
    override fun invoke() {
        //Nothing to do here
    }
}
