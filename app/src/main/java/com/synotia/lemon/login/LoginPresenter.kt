/*
 * Logs a user in on the IO dispatcher and reports the outcome through callbacks on the main
 * dispatcher. A missing user name or password is filled in from the stored user data, or from the
 * default credentials when default login is enabled and the stored value is empty. Content
 * download runs in GlobalScope: it updates content and then loads certificates. If either step
 * throws, it still reports success when the repository already holds content.
 */
package com.synotia.lemon.login

import com.synotia.lemon.certificate.LemonCertificateManager
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.synotia.lemon.app.ApplicationBase

/**
 * Builds width by height in pixels, e.g. 1080 wide and 1920 high gives "(1080x1920)".
 */
fun getDeviceRatioString(): String {
    val metrics = ApplicationBase.res.displayMetrics
    val pixels = metrics.heightPixels
    val pixelsW = metrics.widthPixels
    return "(${pixelsW}x$pixels)"
}

class LoginPresenter(
    private val loginManager: LoginManager,
    private val defaultLogin: DefaultLogin,
    private val contentDownloader: ContentDownloader,
    private val certificateManager: LemonCertificateManager,
    private val userDataProvider: UserDataProvider,
    internal val contentRepository: ContentRepository
) {

    suspend fun doLogin(
        userName: String? = null,
        password: String? = null,
        deviceRatio: String,
        onLoginSuccess: () -> Unit,
        onPasswordChangeRequired: () -> Unit,
        onLoginFailed: () -> Unit,
        onAppUpdateRequired: () -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            // A passed name is used even if it is empty. Only null falls back, to the stored
            // e-mail, or to the default name when default login is on and the stored e-mail is
            // empty.
            val userMail = userName ?: if (defaultLogin.isEnabled && userDataProvider.eMail.isEmpty()) {
                defaultLogin.defaultUsername
            } else {
                userDataProvider.eMail
            }
            // Chosen on its own by the same rule, so a passed name can pair with a stored or
            // default password.
            val userPassword = password ?: if (defaultLogin.isEnabled && userDataProvider.password.isEmpty()) {
                defaultLogin.defaultPassword
            } else {
                userDataProvider.password
            }

            // A true result means a password change is required, not plain success; false means
            // the user is logged in.
            if (loginManager.doLogin(userMail, userPassword, deviceRatio)) {
                withContext(Dispatchers.Main) { onPasswordChangeRequired.invoke() }
            } else {
                withContext(Dispatchers.Main) { onLoginSuccess.invoke() }
            }

        } catch (e: Exception) {
            // An update is recognised only by this exact message. Any other exception, including
            // one thrown inside a success callback, reports a failed login.
            if (e.message == "Update required") {
                withContext(Dispatchers.Main) { onAppUpdateRequired.invoke() }
            } else {
                withContext(Dispatchers.Main) { onLoginFailed.invoke() }
            }
        }
    }

    suspend fun changePassword(
        newPassword: String,
        onPasswordChangeSuccess: () -> Unit,
        onPasswordChangeFailed: () -> Unit
    ) {
        // Runs in the caller's context without switching dispatcher; the callbacks go to
        // loginManager unchanged.
        loginManager.changePasswordTo(newPassword, onPasswordChangeSuccess, onPasswordChangeFailed)
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun downloadContent(
        onContentDownloadSuccess: () -> Unit,
        onContentDownloadFailed: () -> Unit
    ) {
        // The job is tied to no lifecycle and is not returned, so nothing here cancels it.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                contentDownloader.updateContent()
                // Runs only if updateContent did not throw; a throw from either step goes to the
                // fallback below.
                certificateManager.loadAllCertificates()
                withContext(Dispatchers.Main) { onContentDownloadSuccess.invoke() }
            } catch (e: Exception) {
                // on failure, fall back to already stored content if there is any
                val hasContent = withContext(Dispatchers.Default) {
                    contentRepository.hasContent()
                }
                if (hasContent) {
                    withContext(Dispatchers.Main) { onContentDownloadSuccess.invoke() }
                } else {
                    withContext(Dispatchers.Main) { onContentDownloadFailed.invoke() }
                }
            }
        }
    }
}
