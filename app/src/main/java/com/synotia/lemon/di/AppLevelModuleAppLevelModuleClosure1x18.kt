/*
 * Builds a LemonNoCookieApi for Koin in the same way as the LemonApi factory, but resolves no
 * CookieJar. Context, BackendConfig, Gson and HttBodyPersistencePrefsUtil come from the module's
 * Koin instance registry and go to createNoCookieLemonApi.
 */
package com.synotia.lemon.di

import android.content.Context

import com.google.gson.Gson
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.apis.LemonNoCookieApi

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Factory for [LemonNoCookieApi]
 */
internal class AppLevelModuleAppLevelModuleClosure1x18(private val thisModule: ModuleDefinition) : Function1<ParameterList, LemonNoCookieApi> {
    /**
     * Each call resolves the four dependencies again, in nesting order: Context, BackendConfig,
     * Gson, then HttBodyPersistencePrefsUtil as the last argument.
     */
    override fun invoke(it: ParameterList): LemonNoCookieApi {
        // A lookup by class with an empty name needs a matching binding for that type, and the
        // cast throws if a different type comes back.
        return (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as Context).let {context ->
            (thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest("", BackendConfig::class, null, emptyParameterDefinition())) as BackendConfig).let {config ->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", Gson::class, null, emptyParameterDefinition())) as Gson).let {gson ->
                    createNoCookieLemonApi(context,
                        config,
                        gson,
                        thisModule.koinContext.instanceRegistry.resolve( InstanceRequest("",
                            HttBodyPersistencePrefsUtil::class, null, emptyParameterDefinition())) as HttBodyPersistencePrefsUtil)
                }
            }
        }
    }
}
