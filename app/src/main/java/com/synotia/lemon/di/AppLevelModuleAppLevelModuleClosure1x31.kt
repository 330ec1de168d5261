/*
 * Builds a PushManager from five registry lookups: the API, the user data provider, the backend
 * and client configuration, and the body persistence helper. All five are resolved through the
 * module's Koin context when the function is invoked.
 */
package com.synotia.lemon.di

import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.push.PushManager
import com.synotia.lemon.user.UserDataProvider

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x31(private val thisModule: ModuleDefinition) : (ParameterList) -> PushManager {
    /**
     * The argument order must match PushManager's constructor, and the incoming ParameterList is
     * ignored. UserDataProvider and HttBodyPersistencePrefsUtil are the types that the 1x6 and
     * 1x34 closures in this package build.
     */
    override fun invoke(it: ParameterList): PushManager = PushManager(
        thisModule.koinContext.instanceRegistry.resolve<LemonApi>(InstanceRequest("", LemonApi::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<UserDataProvider>(InstanceRequest("", UserDataProvider::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<BackendConfig>(InstanceRequest("", BackendConfig::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<HttBodyPersistencePrefsUtil>(InstanceRequest("", HttBodyPersistencePrefsUtil::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<ClientConfig>(InstanceRequest("", ClientConfig::class, null, emptyParameterDefinition()))
    )
}
