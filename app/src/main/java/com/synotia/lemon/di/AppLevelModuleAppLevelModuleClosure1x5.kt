/*
 * Provides the ConnectivityManager by asking the registered Context for the CONNECTIVITY_SERVICE
 * system service.
 */
package com.synotia.lemon.di

import android.content.Context
import android.net.ConnectivityManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x5(private val thisModule: ModuleDefinition) : (ParameterList) -> ConnectivityManager {
    /**
     * The result goes through a non-null as cast, so if getSystemService returned null or another
     * type, this invoke would throw instead of returning null.
     */
    override fun invoke(it: ParameterList): ConnectivityManager = thisModule.koinContext.instanceRegistry
        .resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition()))
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

}
