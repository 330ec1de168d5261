/*
 * Logs a user in against the backend with a blocking Retrofit call, then copies the answer into
 * the mandant, user and additional-config providers. It also offers password-change and
 * password-forgotten requests as suspend functions. doLogin stores the credentials in
 * userDataProvider before sending, and the password-change path later reads the old password and
 * the accountId from that same provider. Each request captures its URL first, clears the request
 * body persisted under that URL once a response arrives, and reports failures through
 * sendMobileError with a summarised description. The change and forgotten requests run through
 * small closure classes on the IO dispatcher, and the change result reaches the caller through
 * callbacks on the Main dispatcher.
 */
package com.synotia.lemon.login

import com.google.gson.JsonSyntaxException
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LoginAnswerContainer
import com.synotia.lemon.network.apis.PasswordForgottenAnswer
import com.synotia.lemon.network.apis.StatusAnswer
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.network.sendMobileError
import com.synotia.lemon.persistence.CoursesAndContentsPersister
import com.synotia.lemon.user.DeviceUUIDManager
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.util.loggedBodyPrefKey
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Same text as the exception doLogin throws when minAppVersionAndroid exceeds 7856, but doLogin
 * writes the literal rather than this constant, so the two must be kept equal by hand.
 */
const val ERROR_MESSAGE_UPDATE_REQUIRED = "Update required"

/**
 * This class is responsible for the actual communication with the backend through the retrofit lemonApi instance
 * in order to authenticate a single user with the given credentials
 */
class LoginManager(
        private val networkApi: LemonApi,
        private val backendConfig: BackendConfig,
        internal val userDataProvider: UserDataProvider,
        private val additionalUserConfig: AdditionalUserConfig,
        private val mandantDataProvider: MandantDataProvider,
        private val persister: CoursesAndContentsPersister,
        private val deviceUUIDManager: DeviceUUIDManager,
        private val downloadManager: LemonDownloadManager,
        internal val httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil,
        private val defaultLogin: DefaultLogin,
        private val networkState: NetworkState
) {

    /**
     * Evaluated once at construction and yields either "ANDROID TABLET" or "ANDROID PHONE".
     */
    private val deviceType = "ANDROID ${if (isTablet()) "TABLET" else "PHONE"}"
    /**
     * Manufacturer and model, later joined with the caller's deviceRatio into one platform string.
     */
    private val platform = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"

    /**
     * This function actually make the server call in order to login a single user with the given email as username and  password as password
     */
    @Throws(IOException::class)
    fun doLogin(userName: String, password: String, deviceRatio: String): Boolean {
        // When offline with a stored user, the method returns false without touching the network;
        // when offline with an empty provider, it still goes on and tries the request.
        if (!networkState.isOnline() && !userDataProvider.isEmpty()) {
            return false
        }

        // set uuid if it is not already set
        userDataProvider.uuid = userDataProvider.uuid ?: deviceUUIDManager.getUUID()

        // The credentials are written before the request and stay stored even if login fails;
        // changePassword later sends this stored password as the old one.
        userDataProvider.eMail = userName
        userDataProvider.password = password

        // execute() below blocks until the answer arrives, so doLogin must not run on the main
        // thread.
        val request = networkApi.checkForLogin(
                userDataProvider.eMail,
                userDataProvider.password,
                userDataProvider.uuid!!,
                backendConfig.systemUserName,
                2,
                deviceType,
                "$platform $deviceRatio",
                "7.8.56",
                Locale.getDefault().language
        )

        // Used only for error reports; accountId here is the value stored before this login,
        // because the answer has not been applied yet.
        val requestDescription = "lemonApi.checkForLogin(" +
                "accountId = ${userDataProvider.accountId}, " +
                "udid = ${userDataProvider.uuid}, " +
                "systemUserName = ${backendConfig.systemUserName}"

        // Captured before execute so that the same URL keys both the persisted body cleared below
        // and the error report in the catch block.
        val tempRequestUrl = request.request().url.toUrl()
        try {
            val response = request.execute()

            //since we have successfully checked for login here, we can now clear saved bodies of backend requests that
            //lead to mobile error messages
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(tempRequestUrl))

            val loginResponseContainer = response.body()

            // All four checks must pass. An HTTP error, an empty body, a status other than "ok"
            // (case ignored) or missing data falls through to the Login failed branch.
            if (response.isSuccessful && loginResponseContainer != null &&
                    loginResponseContainer.status.equals("ok", ignoreCase = true) &&
                    loginResponseContainer.data != null
            ) {
                // login was successful

                val minAppVersion = loginResponseContainer.data!!.minAppVersionAndroid
                if (minAppVersion != null) {
                    // For example, a minAppVersionAndroid of 7900 throws here, while 7856 or lower
                    // continues. The exception escapes through the catch below, which only
                    // swallows JSON and EOF errors.
                    if (7856 < minAppVersion) throw IllegalStateException("Update required")
                }

                // Providers are updated only after the version check, so a rejected app version
                // leaves mandant, user and config data as they were.
                updateMandantDataFromResponse(loginResponseContainer)

                updateUserDataFromResponse(loginResponseContainer)
                updateAdditionalUserConfigFromResponse(loginResponseContainer)

                // Returns true only when the flag equals 1. False is also returned for any other
                // flag value, for an offline stored user, and on JSON or EOF errors, so false
                // alone does not mean the login failed.
                return loginResponseContainer.data!!.passwordChangeFlag == 1
            } else {
                // Thrown inside the try, so it reaches the catch, is logged there, and is rethrown
                // to the caller.
                throw IllegalStateException("Login failed")
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Only malformed or truncated bodies are reported to the backend and turned into
            // false; every other exception, including an IOException from execute, is rethrown
            // after logging.
            when (e) {
                is JsonSyntaxException,
                is EOFException -> {
                    sendMobileError(
                            e,
                            userDataProvider,
                            networkApi,
                            backendConfig.systemUserName,
                            requestDescription,
                            false,
                            httpBodyPersistencePrefsUtil,
                            tempRequestUrl
                    )
                    return false
                }
                else -> throw e
            }
        }
    }

    /**
     * This method needs a LoginResponseContainer as input parameter to update the mandant data
     */
    private fun updateMandantDataFromResponse(loginResponseContainer: LoginAnswerContainer) {
        // Without a mandant in the answer, nothing is downloaded and the mandant provider keeps
        // its previous values.
        val customerMandat = loginResponseContainer.data?.customerMandat ?: return

        val logoFile = customerMandat.logoFileName?.let { File(downloadManager.mandantDir, it) }
        val logoFileExists = logoFile?.exists() == true

        // Downloads when the file is missing or when mdDate is later than the file's last-modified
        // time; for example, a file written yesterday with an mdDate of today triggers a fresh
        // download. logoFile is only dereferenced once it exists, which requires it to be
        // non-null.
        if (customerMandat.logoFileName != null && (!logoFileExists ||
                        (customerMandat.mdDate != null && customerMandat.mdDate.after(Date((logoFile!!.lastModified()))))
                )) {

            downloadManager.downloadFile(
                    fileName = customerMandat.logoFileName,
                    fileUrl = customerMandat.logoUrl ?: "",
                    directory = downloadManager.mandantDir
            )
        }

        // Applies the same freshness rule as the logo to the certificate background, in the same
        // mandant directory.
        val certificateFile = customerMandat.certificateBackgroundFilename?.let { File(downloadManager.mandantDir, it) }
        val certificateFileExists = certificateFile?.exists() == true

        if (customerMandat.certificateBackgroundFilename != null && (!certificateFileExists ||
                        (customerMandat.mdDate != null && customerMandat.mdDate.after(Date((certificateFile!!.lastModified()))))
                )) {

            downloadManager.downloadFile(
                    fileName = customerMandat.certificateBackgroundFilename,
                    fileUrl = customerMandat.certificateBackgroundUrl ?: "",
                    directory = downloadManager.mandantDir
            )
        }

        // These are assigned even when the answer's values are null, so missing fields clear what
        // was stored before.
        mandantDataProvider.id = customerMandat.id
        mandantDataProvider.name = customerMandat.name
        mandantDataProvider.logoUrl = customerMandat.logoUrl
        mandantDataProvider.logoFilename = customerMandat.logoFileName
        mandantDataProvider.certificateBackgroundUrl = customerMandat.certificateBackgroundUrl
        mandantDataProvider.certificateBackgroundFilename = customerMandat.certificateBackgroundFilename
    }

    /**
     * This method needs a LoginResponseContainer as input parameter to update or create a the related user
     */
    private fun updateUserDataFromResponse(loginResponseContainer: LoginAnswerContainer) {
        // Missing data leaves every user field unchanged, including accountId.
        val data = loginResponseContainer.data ?: return
        // A missing accountId becomes -1, and changePassword later sends whatever value is stored
        // here.
        userDataProvider.accountId = loginResponseContainer.accountId ?: -1
        userDataProvider.firstName = data.firstName
        userDataProvider.lastName = data.lastName
        userDataProvider.companyName = data.company
        userDataProvider.forumToken = data.forumToken
        // Missing point counts become 0 rather than keeping older values.
        userDataProvider.points = data.points ?: 0
        userDataProvider.pointsForRating = data.pointsForVoting ?: 0
        userDataProvider.supportEmail = data.supportEmail
        userDataProvider.avatarUrl = data.avatarUrl
        userDataProvider.countyCode = data.countryCode
        // persist the complete list of customer contents i.e. courses
        if (data.customerContents != null) persister.persistUserContent(data.customerContents!!)
    }

    /**
     * This method needs a LoginResponseContainer as input parameter to update or create a the related user's settings
     */
    private fun updateAdditionalUserConfigFromResponse(loginResponseContainer: LoginAnswerContainer) {
        // disable some features (if defined in backend)
        loginResponseContainer.data?.removedRights?.let { removedRights ->
            additionalUserConfig.collectPointsEnabled = !removedRights.contains(1)
            // Each listed code switches its feature off, and every code absent from the list
            // switches its feature back on. For example, removedRights [2, 5] disables redeeming
            // points and news and enables the other five. A null list leaves all flags untouched.
            additionalUserConfig.redeemPointsEnabled = !removedRights.contains(2)
            additionalUserConfig.forumEnabled = !removedRights.contains(3)
            additionalUserConfig.chatEnabled = !removedRights.contains(4)
            additionalUserConfig.newsEnabled = !removedRights.contains(5)
            additionalUserConfig.seminarsEnabled = !removedRights.contains(6)
            additionalUserConfig.certificatesEnabled = !removedRights.contains(7)
        }

        // set user greeting dialog (if defined in backend)
        loginResponseContainer.data?.greetingDialog?.let { greeting ->
            additionalUserConfig.userGreeting = greeting.text
            // A missing greeting keeps the previously stored text and ids.
            additionalUserConfig.userGreetingIds = greeting.ids
            additionalUserConfig.userGreetingButtonIds = greeting.buttons
        }

        // Unlike the blocks above, this is always overwritten and becomes null when the answer
        // lacks it.
        additionalUserConfig.redeemPointsCustomUrl = loginResponseContainer.data?.redeemPointsUrl
    }

    /**
     * This method is used to change the password when the user's password has expired
     * onPasswordChangeSuccess/onPasswordChangeFailed are called to notify the caller of the success/failure of the password change
     */
    suspend fun changePasswordTo(newPassword: String, onPasswordChangeSuccess: () -> Unit, onPasswordChangeFailed: () -> Unit) {
        // The old password is the one stored at login.
        val answer = withContext(IO) { changePassword(userDataProvider.password, newPassword) }
        if (answer.isSuccessful()) {
            // The password is stored only after success, so a failed change keeps the old one for
            // the next attempt.
            userDataProvider.password = newPassword
            // The callbacks run on the Main dispatcher, and exactly one of them fires per call
            // unless changePassword throws.
            withContext(Main, LoginManagerChangePasswordToClosure2(onPasswordChangeSuccess))
        } else {
            withContext(Main, LoginManagerChangePasswordToClosure3(onPasswordChangeFailed))
        }
    }

    /**
     * Returns true only when the answer reports accountFound as 1; offline, a failed request or
     * any other value gives false.
     */
    suspend fun requestNewPassword(email: String): Boolean {
        val answer = withContext(IO) { requestPasswordForgotten(email) }
        return answer?.accountFound == 1
    }

    /**
     * This function actually make the server call in order to change the password for a single user with the given oldPassword and newPassword as parameters
     */
    private suspend fun changePassword(oldPassword: String, newPassword: String): StatusAnswer? {
        // When offline, returns null without sending a request or reporting an error.
        if (!networkState.isOnline()) {
            return null
        }

        // Thrown outside the try below, so it is not reported and propagates through
        // changePasswordTo to its caller.
        if (defaultLogin.currentUserIsDefaultUser) {
            // this should never get called for the defaultUser
            // so if we do, we want to find out about that immediately
            throw IllegalArgumentException("DO NOT for defaultUser: change password")
        }

        val request = networkApi.changePassword(backendConfig.systemUserName,
                userDataProvider.accountId,
                oldPassword,
                newPassword
        )

        // The passwords are masked so the error report never contains them.
        val requestDescription = "networkApi.changePassword(" +
                "accountId = ${userDataProvider.accountId}, " +
                "systemUserName = ${backendConfig.systemUserName}, " +
                "oldPassword = ***, newPassword = ***)"

        val tempRequestUrl = request.request().url.toUrl()

        return try {
            // Any exception from the call, including one from checkCall, is logged, reported and
            // turned into null.
            withContext(IO, LoginManagerChangePasswordClosure2(request, this, requestDescription, tempRequestUrl))
        } catch (e: Exception) {
            Timber.e(e)
            sendMobileError(
                    e,
                    userDataProvider,
                    networkApi,
                    backendConfig.systemUserName,
                    requestDescription,
                    httpBodyPersistencePrefsUtil = httpBodyPersistencePrefsUtil,
                    url = tempRequestUrl
            )
            null
        }
    }

    private suspend fun requestPasswordForgotten(email: String): PasswordForgottenAnswer? {
        if (!networkState.isOnline()) {
            return null
        }

        // Uses the UUID straight from the manager rather than the one stored in userDataProvider.
        val udid = deviceUUIDManager.getUUID()
        val systemUserName = backendConfig.systemUserName
        val requestDescription = "networkApi.passwordForgotten(" +
                "systemUserName = $systemUserName, " +
                "udid = $udid, userName = $email" +
                ")"

        // The email goes in as mail, while the userName parameter carries the system user name.
        val request = networkApi.passwordForgotten(mail = email, udid = udid, userName = systemUserName)
        val tempRequestUrl = request.request().url.toUrl()

        return try {
            // As in changePassword, failures are reported and mapped to null, which
            // requestNewPassword reads as false.
            withContext(IO, LoginManagerRequestPasswordForgottenClosure2(request, this, requestDescription, tempRequestUrl))
        } catch (e: Exception) {
            Timber.e(e)
            sendMobileError(
                    e,
                    userDataProvider,
                    networkApi,
                    backendConfig.systemUserName,
                    requestDescription,
                    httpBodyPersistencePrefsUtil = httpBodyPersistencePrefsUtil,
                    url = tempRequestUrl
            )
            null
        }
    }
}
