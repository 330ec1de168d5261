/*
 * Wraps the system ConnectivityManager, resolved from the container, in a NetworkState.
 */
package com.synotia.lemon.di

import android.net.ConnectivityManager
import com.synotia.lemon.network.NetworkState
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x24(
    private val module: ModuleDefinition
) : (ParameterList) -> NetworkState {
    /**
     * Each call constructs a new NetworkState around whatever ConnectivityManager the container
     * returns.
     */
    override fun invoke(p: ParameterList): NetworkState {
        val connectivityManager = module.get<ConnectivityManager>()
        return NetworkState(connectivityManager)
    }
}
