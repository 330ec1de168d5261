package com.synotia.lemon.dialog

/**
 * No-op close callback. Invoking it has no effect at all.
 */
internal object PopupDialogBuilderCloseCallbackClosure : () -> Unit {
    override fun invoke() {
        //Nothing to do here
    }
}
