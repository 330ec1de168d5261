/*
 * Login screen: it reads mail and password from ActivityLoginBinding, checks connectivity and
 * hands the login to LoginPresenter along with four callbacks. A password reset goes straight to
 * LoginManager instead. The show... methods build the dialogs, each a PopupDialog placed in
 * binding.dialogRoot. Screen orientation is locked in onCreate and unlocked in onDestroy. The
 * binding and the presenter are internal so other code in the module can reach them.
 */
package com.synotia.lemon.login

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.ActivityLoginBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.showProgressDialog
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.profile.LegalActivity
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.OrientationLock
import com.synotia.lemon.view.ChangePasswordView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class LoginActivity : BaseActivity() {

    /**
     * Set in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityLoginBinding
    private val orientationLock: OrientationLock by inject()
    private val userDataProvider: UserDataProvider by inject()
    private val clientConfig: ClientConfig by inject()
    private val loginManager: LoginManager by inject()
    private val networkState: NetworkState by inject()
    private val defaultLogin: DefaultLogin by inject()
    internal val loginPresenter: LoginPresenter by inject()

    override val showSlideTransition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locked before the layout is set and released in onDestroy, so the lock lasts for the
        // activity's whole life.
        orientationLock.lock(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // the stored e-mail of a real user is offered again, the default user's is not
        if (!defaultLogin.currentUserIsDefaultUser) {
            binding.userMail.setText(userDataProvider.eMail)
        }
        binding.loginButton.setOnClickListener { login() }
        // The password-forgotten and legal buttons get listeners even when hidden. clientConfig
        // alone decides whether they can be seen.
        binding.passwordForgottenButton.isVisible = clientConfig.hasPasswordForgottenOnLogin
        binding.passwordForgottenButton.setOnClickListener { onPasswordForgotten() }
        binding.legalButton.isVisible = clientConfig.hasLegalButtonOnLogin
        binding.legalButton.setOnClickListener { startActivity(Intent(this, LegalActivity::class.java)) }
    }

    override fun onDestroy() {
        orientationLock.unlock(this)
        super.onDestroy()
    }

    internal fun login() {
        // The offline check comes before showProgressDialog, so no progress dialog opens for a
        // request that is never sent.
        if (!networkState.isOnline()) {
            showNoInternetConnection()
            return
        }
        showProgressDialog()
        // lifecycleScope cancels the login if the activity is destroyed. The presenter gets the
        // raw field texts, unchecked, plus getDeviceRatioString().
        lifecycleScope.launch {
            loginPresenter.doLogin(
                binding.userMail.text.toString(),
                binding.password.text.toString(),
                getDeviceRatioString(),
                LoginActivityLoginClosure1x1(this@LoginActivity),
                LoginActivityLoginClosure1x2(this@LoginActivity),
                LoginActivityLoginClosure1x3(this@LoginActivity),
                LoginActivityLoginClosure1x4(this@LoginActivity)
            )
        }
    }

    internal fun onPasswordForgotten() {
        if (!networkState.isOnline()) {
            showNoInternetConnection()
            return
        }
        showProgressDialog()
        lifecycleScope.launch {
            // The Boolean that requestNewPassword returns picks which closure runs, and each
            // closure runs on Dispatchers.Main.
            if (loginManager.requestNewPassword(binding.userMail.text.toString())) {
                withContext(Dispatchers.Main, LoginActivityOnPasswordForgottenClosure1x1(this@LoginActivity))
            } else {
                withContext(Dispatchers.Main, LoginActivityOnPasswordForgottenClosure1x2(this@LoginActivity))
            }
        }
    }

    internal fun showPasswordChangeDialog() {
        // Built from the stored password, the client's password regex and config, and the same
        // dialogRoot that the popup uses.
        val changePasswordView = ChangePasswordView(
            this, userDataProvider.password, clientConfig.passwordRegex(), clientConfig, binding.dialogRoot
        )
        val dialog = PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.password_change_title)
            .isCancelable(false)
            .customView(changePasswordView)
            .primaryButton(R.string.password_change_request) {
                // The button's work runs in lifecycleScope, through a closure that holds this
                // activity and the change view.
                lifecycleScope.launch(block = LoginActivityShowPasswordChangeDialogDialogClosure1x1(this, changePasswordView))
            }
            .show()
        // The primary button starts disabled. The assignment below builds its closure from the
        // dialog that show() returned, so it has to come after the dialog exists.
        dialog.enablePrimaryButton(false)
        changePasswordView.enableConfirmButton = LoginActivityShowPasswordChangeDialogClosure(dialog)
    }

    internal fun showLoginFailed() {
        PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.alert_login_failed_title)
            .body(R.string.alert_login_failed_info)
            .primaryButton(R.string.button_ok, onClick = LoginActivityShowLoginFailedClosure)
            .show()
    }

    // the app may not be used any more until it is updated
    internal fun showAppUpdateRequired() {
        // Unlike the other dialogs here, no primary or close button is set, and cancelling is
        // turned off.
        PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.alert_app_update_required_title)
            .body(R.string.alert_app_update_required_info)
            .isCancelable(false)
            .show()
    }

    internal fun showNoInternetConnection() {
        // OK and close each get their own closure, as in the password-forgotten dialogs, while
        // showLoginFailed sets only OK.
        PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.alert_no_internet_title)
            .body(R.string.alert_no_internet_info)
            .primaryButton(R.string.button_ok, onClick = LoginActivityShowNoInternetConnectionClosure)
            .closeButton(LoginActivityShowNoInternetConnectionClosure2)
            .show()
    }

    internal fun showPasswordForgottenSuccess() {
        PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.alert_password_forgotten_success_title)
            .body(R.string.alert_password_forgotten_success_info)
            .primaryButton(R.string.button_ok, onClick = LoginActivityShowPasswordForgottenSuccessClosure)
            .closeButton(LoginActivityShowPasswordForgottenSuccessClosure2)
            .show()
    }

    internal fun showPasswordForgottenFailed() {
        PopupDialog.Builder(this, binding.dialogRoot)
            .title(R.string.alert_password_forgotten_fail_title)
            .body(R.string.alert_password_forgotten_fail_info)
            .primaryButton(R.string.button_ok, onClick = LoginActivityShowPasswordForgottenFailedClosure)
            .closeButton(LoginActivityShowPasswordForgottenFailedClosure2)
            .show()
    }
}
