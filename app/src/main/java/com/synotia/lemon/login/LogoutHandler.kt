/*
 * Logs the user out: local data is cleaned on a GlobalScope IO job while the server logout or
 * deletion runs, then provider data is cleared and login is shown.
 */
package com.synotia.lemon.login

import android.app.Activity
import android.content.Intent

import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.profile.UserDataCleaner
import com.synotia.lemon.user.UserDataProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutHandler(
  private val userDataCleaner: UserDataCleaner,
  private val userDataProvider: UserDataProvider,
  internal val networkManager: NetworkManager,
  private val defaultLogin: DefaultLogin
) {
  suspend fun doLogoutAndLogin(activity: Activity, deleteAccount: Boolean) {
    // Local data is cleaned while the server request runs
    val userCleanJob = GlobalScope.launch(Dispatchers.IO) {
      userDataCleaner.cleanAll()
    }

    withContext(Dispatchers.IO) {
      if (deleteAccount) networkManager.deleteAccount() else networkManager.logout()
    }
    // If the network call throws, this join is skipped and the cleaning job keeps running
    // unjoined.
    userCleanJob.join()

    userDataProvider.deleteAllData()

    activity.startActivity(Intent(activity, LoginActivity::class.java))
    // Finishing removes this activity from the back stack.
    activity.finish()
  }
}
