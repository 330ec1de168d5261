/*
 * Exposes the app's AssetManager by resolving a Context from the registry and returning its
 * getAssets() result. Other components can then ask the registry for an AssetManager directly
 * instead of a Context.
 */
package com.synotia.lemon.di

import android.content.Context
import android.content.res.AssetManager

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x4(private val thisModule: ModuleDefinition) : (ParameterList) -> AssetManager {
    override fun invoke(it: ParameterList): AssetManager = thisModule.koinContext.instanceRegistry
        .resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition())).getAssets()

}
