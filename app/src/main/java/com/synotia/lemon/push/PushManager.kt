/*
 * Registers the device's push token with the backend when the client has push enabled. On success
 * it clears the persisted logged request body for that endpoint; any exception is reported through
 * sendMobileError instead.
 */
package com.synotia.lemon.push

import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.sendMobileError
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.loggedBodyPrefKey
import java.net.URL

class PushManager(
    private val networkApi: LemonApi,
    private val userDataProvider: UserDataProvider,
    private val backendConfig: BackendConfig,
    private val httpBodyPersistencePrefsUtil: HttBodyPersistencePrefsUtil,
    private val clientConfig: ClientConfig
) {

    fun updatePushToken(token: String) {
        if (!clientConfig.hasPushNotifications) return
        // Does nothing when push is off or no device uuid is known yet, so a token arriving then
        // is dropped, not queued.
        val udid = userDataProvider.uuid ?: return

        val call = "lemonApi.addPushToken.php(accountId = ${userDataProvider.accountId}, udid = ${userDataProvider.uuid}, systemUserName = ${backendConfig.systemUserName})"
        // Stays null if execute throws, since it is read only afterwards, so the error report then
        // carries no URL.
        var url: URL? = null

        try {
            val request = networkApi.updatePushToken(udid, backendConfig.systemUserName, token)
            request.execute()
            url = request.request().url.toUrl()
            // Reached only when execute returned without throwing.
            httpBodyPersistencePrefsUtil.clearValue(loggedBodyPrefKey(url))
        } catch (e: Exception) {
            sendMobileError(e, userDataProvider, networkApi, backendConfig.systemUserName, call, false, httpBodyPersistencePrefsUtil, url)
        }
    }
}
