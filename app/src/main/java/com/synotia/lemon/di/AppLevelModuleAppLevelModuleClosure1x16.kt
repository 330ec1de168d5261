/*
 * Supplies a NetworkManager by resolving its eleven dependencies, including SharedPreferences and
 * a Gson instance, from the Koin instance registry of the module it was created with. Nothing is
 * cached here: each invoke performs all eleven lookups again, and whether they yield shared or
 * fresh objects is decided by the registry, not by this class.
 */
package com.synotia.lemon.di

import android.content.SharedPreferences

import com.google.gson.Gson
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.offline.OfflineManager
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.LanguageProvider

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Factory for [NetworkManager]
 */
internal class AppLevelModuleAppLevelModuleClosure1x16(private val thisModule: ModuleDefinition) : Function1<ParameterList, NetworkManager> {
    /**
     * Ignores the ParameterList it receives, so callers cannot pass runtime values through to
     * NetworkManager or its dependencies; each request carries an empty parameter definition.
     */
    override fun invoke(it: ParameterList): NetworkManager {
        // Arguments resolve left to right in constructor order; if any lookup fails or any as cast
        // meets an object of another type, an exception escapes before the constructor runs, so a
        // changed constructor signature must be matched here position by position.
        return NetworkManager(
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", LemonApi::class, null, emptyParameterDefinition())) as LemonApi,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", BackendConfig::class, null, emptyParameterDefinition())) as BackendConfig,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", UserDataProvider::class, null, emptyParameterDefinition())) as UserDataProvider,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", NetworkState::class, null, emptyParameterDefinition())) as NetworkState,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", LanguageProvider::class, null, emptyParameterDefinition())) as LanguageProvider,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", OfflineManager::class, null, emptyParameterDefinition())) as OfflineManager,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", LoginManager::class, null, emptyParameterDefinition())) as LoginManager,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DefaultLogin::class, null, emptyParameterDefinition())) as DefaultLogin,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition())) as SharedPreferences,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", HttBodyPersistencePrefsUtil::class, null, emptyParameterDefinition())) as HttBodyPersistencePrefsUtil
        )
    }
}
