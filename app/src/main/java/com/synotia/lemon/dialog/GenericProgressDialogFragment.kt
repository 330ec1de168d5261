/*
 * Shows a progress dialog that the user cannot dismiss, with its message taken from a string
 * resource id. create puts the id in the fragment arguments, and onCreateDialog reads it back
 * through messageId to build a ProgressDialog with the app's dialog style.
 */
package com.synotia.lemon.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.synotia.lemon.R

class GenericProgressDialogFragment: DialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        fun create(@StringRes message: Int): DialogFragment {
            val args = Bundle().apply {
                putInt(ARG_MESSAGE, message)
            }
            val dialog = GenericProgressDialogFragment()
            dialog.isCancelable = false
            dialog.arguments = args
            return dialog
        }
    }

    @get:StringRes private val messageId: Int
        get() = arguments?.getInt(ARG_MESSAGE) ?: 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressDialog = ProgressDialog(context, R.style.DefaultDialogStyle)
        progressDialog.setCancelable(false)
        // If the argument is missing, messageId is 0 and the dialog has no message.
        if (0 != messageId) {
            progressDialog.setMessage(progressDialog.context.getString(messageId))
        }
        return progressDialog
    }
}
