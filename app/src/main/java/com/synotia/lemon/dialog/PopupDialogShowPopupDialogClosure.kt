package com.synotia.lemon.dialog

import android.view.View

/**
 *  Invokes the close callback and removes the dialog view from the root view
 *  so that the dialog is closed.
 */
internal class PopupDialogShowPopupDialogClosure(
        private val onCloseCallback: () -> Unit,
        private val dialog: PopupDialog
): (View) -> Unit {

    override fun invoke(it: View) {
        // The callback runs before removal, so it still sees the dialog view attached.
        onCloseCallback.invoke()
        dialog.rootView.removeView(dialog.dialogView)
    }
}
