/*
 * Reports whether the device has a connected active network; a null active network counts as
 * offline.
 */
package com.synotia.lemon.network

import android.net.ConnectivityManager

class NetworkState(private val connectivityManager: ConnectivityManager) {
    fun isOnline(): Boolean {
        val networkInfo = connectivityManager.activeNetworkInfo
        return (networkInfo != null && networkInfo.isConnected)
    }
}
