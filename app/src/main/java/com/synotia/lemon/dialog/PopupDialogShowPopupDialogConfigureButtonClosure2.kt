/*
 * Click handler that runs the info callback first and then removes the dialog view from its root.
 */
package com.synotia.lemon.dialog

import android.view.View

internal class PopupDialogShowPopupDialogConfigureButtonClosure2(
        private val onInfoCallback: () -> Unit,
        private val dialog: PopupDialog
): (View) -> Unit {

    override fun invoke(it: View) {
        onInfoCallback.invoke()
        dialog.rootView.removeView(dialog.dialogView)
    }
}
