/*
 * Signs the app in with resource-defined default credentials and the device UUID when no email is
 * stored. It also reports whether the config enables this and whether the current user is that
 * default account.
 */
package com.synotia.lemon.login

import android.content.Context
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.user.DeviceUUIDManager
import com.synotia.lemon.user.UserDataProvider

class DefaultLogin(
    context: Context,
    private val config: ClientConfig,
    private val userDataProvider : UserDataProvider,
    private val deviceUUIDManager: DeviceUUIDManager) {
    val isEnabled get() = config.hasDefaultLogin
    internal val defaultUsername : String = context.getString(R.string.defaultLoginUserName)
    internal val defaultPassword : String = context.getString(R.string.defaultLoginPassword)
    internal val registerUrl : String = context.getString(R.string.registerUrl)

    /**
     * Compares by email only.
     */
    val currentUserIsDefaultUser get() = userDataProvider.getEMail() == defaultUsername
    /**
     * Returns early if an email is already set, so existing credentials are never overwritten and
     * repeated calls do nothing.
     */
    fun doDefaultLogin(){
        if (userDataProvider.getEMail().isNotBlank())
            return
        userDataProvider.setEMail(defaultUsername)
        userDataProvider.setPassword(defaultPassword)
        userDataProvider.setUuid(deviceUUIDManager.getUUID())
    }
}
