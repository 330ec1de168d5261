/*
 * Click handler for a popup dialog button: it can remove the dialog view from its root first, then
 * runs the listener.
 */
package com.synotia.lemon.dialog

import android.view.View

internal class PopupDialogShowPopupDialogConfigureButtonClosure(
        private val closeDialogOnClick: Boolean,
        private val dialog: PopupDialog,
        private val onClickListener: () -> Unit
): (View) -> Unit {

    override fun invoke(it: View) {
        if (closeDialogOnClick) {
            dialog.rootView.removeView(dialog.dialogView)
        }

        onClickListener.invoke()
    }
}
