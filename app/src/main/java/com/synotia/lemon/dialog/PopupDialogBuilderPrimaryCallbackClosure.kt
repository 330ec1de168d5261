package com.synotia.lemon.dialog

/**
 * No-op primary callback. Invoking it has no effect at all.
 */
internal object PopupDialogBuilderPrimaryCallbackClosure : () -> Unit {
    override fun invoke() {
        //Nothing to do here
    }
}
