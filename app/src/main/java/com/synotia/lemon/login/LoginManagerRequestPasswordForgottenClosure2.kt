/*
 * Runs the password-forgotten call synchronously inside requestPasswordForgotten's IO context. A
 * non-null body goes to checkCall first. The body persisted under the request URL is then cleared,
 * even for an error status, and the body is returned; it is null when Retrofit saw no successful
 * response.
 */
package com.synotia.lemon.login

import com.synotia.lemon.network.checkCall
import com.synotia.lemon.network.apis.PasswordForgottenAnswer
import com.synotia.lemon.util.loggedBodyPrefKey

import java.net.URL

import kotlinx.coroutines.CoroutineScope

import retrofit2.Call

internal class LoginManagerRequestPasswordForgottenClosure2(
    private val call: Call<PasswordForgottenAnswer>,
    private val loginManager: LoginManager,
    private val rawCall: String,
    private val url: URL
) : suspend (CoroutineScope) -> PasswordForgottenAnswer? {
    override suspend fun invoke(scope: CoroutineScope): PasswordForgottenAnswer? {
        val response = call.execute()
        response.body()?.let { answer ->
            checkCall(answer, loginManager, loginManager.userDataProvider, rawCall)
        }
        // The request went through, so the persisted request body is no longer needed
        loginManager.httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
        return response.body()
    }
}
