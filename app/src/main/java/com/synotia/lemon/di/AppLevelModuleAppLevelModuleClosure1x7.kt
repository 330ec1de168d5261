/*
 * Builds an AdditionalUserConfig from the registered SharedPreferences and a Gson instance. Both
 * are resolved through the module's Koin context when the registry invokes this function.
 */
package com.synotia.lemon.di

import android.content.SharedPreferences

import com.google.gson.Gson
import com.synotia.lemon.config.AdditionalUserConfig

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x7(private val thisModule: ModuleDefinition) : (ParameterList) -> AdditionalUserConfig {
    /**
     * SharedPreferences is resolved before Gson because arguments are evaluated left to right, and
     * the ParameterList is unused.
     */
    override fun invoke(it: ParameterList): AdditionalUserConfig = AdditionalUserConfig(
        thisModule.koinContext.instanceRegistry.resolve<SharedPreferences>(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<Gson>(InstanceRequest("", Gson::class, null, emptyParameterDefinition()))
    )
}
