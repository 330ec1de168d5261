/*
 * Shows a one-time notice to a user signed in through the default login, offering register, login,
 * cancel and legal links whose actions the caller supplies as callbacks. A preference flag
 * suppresses the notice after the secondary button is tapped, and the shown dialog is kept in a
 * field so footer buttons can close it.
 */
package com.synotia.lemon.login

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog

private const val PREF_DEFAULT_USER_INFO_SHOWN = "pref_default_user_info_shown"

class DefaultLoginInfoDialog(private val defaultLogin: DefaultLogin, private val sharedPreferences: SharedPreferences) {

    /**
     * Assigned only after show() returns; the footer listeners read it at click time, so they
     * close the dialog that is showing.
     */
    private var popUpDialog: PopupDialog? = null

    fun showDialogIfNeeded(
            context: Activity,
            rootView: ViewGroup,
            registerAction: () -> Unit,
            loginAction: () -> Unit,
            legalPrivacyAction: () -> Unit,
            legalTacAction: () -> Unit
    ) {
        // Any one condition skips the dialog: default login disabled, flag already saved, or a
        // non-default current user.
        if (!defaultLogin.isEnabled || sharedPreferences.getBoolean(PREF_DEFAULT_USER_INFO_SHOWN, false) || !defaultLogin.currentUserIsDefaultUser) {
            return
        }

        val dialog = PopupDialog.Builder(context, rootView)
                .title(context.getString(R.string.default_login_info_dialog_title))
                .body(context.getString(R.string.default_login_info_dialog_message))
                .primaryButton(R.string.default_login_info_dialog_register) { registerAction() }
                .secondaryButton(R.string.default_login_info_dialog_cancel) { onUserInteractedWithDialog() }
                .infoButton(
                        R.string.default_login_info_login,
                        onClick = { loginAction() },
                        position = PopupDialog.InfoButtonPosition.TOP,
                        layoutTextId = R.string.default_login_additonal_info_login
                )

        // Passing false means rootView only supplies layout params; the view is attached below as
        // the dialog footer.
        val legal = LayoutInflater.from(context).inflate(R.layout.item_default_login_legal, rootView, false)
        legal.findViewById<Button>(R.id.dialog_privacy).setOnClickListener {
            legalPrivacyAction()
            popUpDialog?.close()
        }
        legal.findViewById<Button>(R.id.dialog_tac).setOnClickListener {
            legalTacAction()
            popUpDialog?.close()
        }

        dialog.footerView(legal)

        popUpDialog = dialog.show()
    }

    /**
     * Only the secondary button calls this, so register, login and legal taps leave the flag
     * unset.
     */
    private fun onUserInteractedWithDialog() {
        sharedPreferences.edit().putBoolean(PREF_DEFAULT_USER_INFO_SHOWN, true).apply()
    }

}
