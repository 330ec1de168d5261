package com.synotia.lemon.network

import com.google.gson.JsonSyntaxException
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.login.deviceRatioString
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonStatus
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.loggedBodyPrefKey
import timber.log.Timber
import java.io.EOFException
import java.net.URL

const val EXCEPTION_RESULT_NULL = "Call result was null!"
const val EXCEPTION_RESULT_NOT_SUCCESSFUL = "Call result was not null but not successful!"

fun sendMobileError(
    e: Exception,
    userDataProvider: UserDataProvider,
    lemonApi: LemonApi,
    systemUserName: String,
    call: String,
    isRetry: Boolean = false,
    httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil,
    url: URL?
) {
    val prefKey = url?.loggedBodyPrefKey()
    if ((e is EOFException || e is JsonSyntaxException) && !isRetry) {
        val json = prefKey?.let { httpBodyPersistencePrefsUtil.getString(it, null) }
        val message =
            "accountId: ${userDataProvider.accountId}, call: $call, exception: $e, throwable: ${e.cause} json: $json"
        Timber.d("----- sendMobileError: sending error message: $message")
        // send error json to server
        val call = lemonApi.sendServerErrorFromMobile(
            systemUserName, message
        )
        try {
            call.execute()
        } catch (t: Exception) {
            Timber.d("----- Error sending mobile error for message: $message with exception: $t")
        }
    }
    prefKey?.let { httpBodyPersistencePrefsUtil.clearValue(it) }
}

fun LemonStatus?.checkCall(
    loginManager: LoginManager,
    userDataProvider: UserDataProvider,
    call: String
) {
    if (this == null) {
        val nullCause = Throwable(call)
        throw Exception(EXCEPTION_RESULT_NULL, nullCause)
    } else if (!this.isSuccessful()) {
        if (this.message == "Cookie ERROR - cookie is not valid") {
            loginManager.doLogin(userDataProvider.eMail, userDataProvider.password, deviceRatioString)
        }
        throw Exception(EXCEPTION_RESULT_NOT_SUCCESSFUL)
    }
}

fun Boolean.toIntFlag() = if (this) 1 else 0
