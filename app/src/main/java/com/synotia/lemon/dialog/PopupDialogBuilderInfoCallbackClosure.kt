package com.synotia.lemon.dialog

/**
 * No-op info callback. Invoking it has no effect at all.
 */
internal object PopupDialogBuilderInfoCallbackClosure : () -> Unit {
    override fun invoke() {
        //Nothing to do here
    }
}
