/*
 * Builds a popup dialog from a title and message string resource. When buttons are requested, the
 * register button opens defaultLogin.registerUrl in a browser and the login button calls the
 * view's doLogoutLogin. The view property must be set before a button is tapped, or the tap does
 * nothing.
 */
package com.synotia.lemon.login

import android.app.Activity
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog

class DefaultOverlayPresenter(private val defaultLogin: DefaultLogin) {

    interface View {
        fun doLogoutLogin()
        fun goToLegal()
        fun openUrlInBrowser(url: String)
    }

    var view: View? = null

    /**
     * Both fields are string resource ids, resolved through the Activity's getString.
     */
    data class OverlayConfig(val titleText: Int, val messageText: Int)

    /**
     * showButtons defaults to true, which adds the register and login buttons.
     */
    fun configure(view: ViewGroup, config: OverlayConfig, context: Activity, showButtons: Boolean = true) {
        showDialog(view, config, context, showButtons)
    }

    private fun showDialog(view: ViewGroup, config: OverlayConfig, context: Activity, showButtons: Boolean) {
        if (showButtons) {
            PopupDialog.Builder(context, view)
                    .title(context.getString(config.titleText))
                    .body(context.getString(config.messageText))
                    .primaryButton(R.string.default_login_info_dialog_register) { registerButtonClicked() }
                    .secondaryButton(R.string.public_user_login_button) { loginButtonClicked() }
                    .show()
        } else {
            // Without buttons the dialog has only its title and body.
            PopupDialog.Builder(context, view)
                    .title(context.getString(config.titleText))
                    .body(context.getString(config.messageText))
                    .show()
        }
    }

    private fun loginButtonClicked() {
        view?.doLogoutLogin()
    }

    private fun registerButtonClicked() {
        view?.openUrlInBrowser(defaultLogin.registerUrl)
    }

    private fun legalButtonClicked() {
        view?.goToLegal()
    }

    /**
     * Reads defaultLogin.currentUserIsDefaultUser again on each call rather than caching it.
     */
    fun getOverlayShouldBeShown(): Boolean {
        return defaultLogin.currentUserIsDefaultUser
    }

}
