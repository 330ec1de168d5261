/*
 * Builds a LemonApi for Koin by pulling five dependencies from the shared instance registry of the
 * module's Koin context and passing them to createLemonApi. Each lookup asks for its type by
 * class, with an empty name and an empty parameter definition.
 */
package com.synotia.lemon.di

import android.content.Context

import com.google.gson.Gson
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.apis.LemonApi

import okhttp3.CookieJar

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Factory for [LemonApi]
 */
internal class AppLevelModuleAppLevelModuleClosure1x17(private val thisModule: ModuleDefinition) : Function1<ParameterList, LemonApi> {
    /**
     * Koin calls this whenever it needs the definition. The lookups run in nesting order: Context,
     * BackendConfig, Gson, CookieJar, then HttBodyPersistencePrefsUtil last, as the final
     * argument.
     */
    override fun invoke(it: ParameterList): LemonApi {
        // Each `as` cast throws ClassCastException if the registry hands back another type, so a
        // wrong binding fails before createLemonApi runs.
        return (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",Context::class, null, emptyParameterDefinition())) as Context).let {context ->
            (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",BackendConfig::class, null, emptyParameterDefinition())) as BackendConfig).let {config ->
                (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",Gson::class, null, emptyParameterDefinition())) as Gson).let {gson ->
                    (thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("",CookieJar::class, null, emptyParameterDefinition())) as CookieJar).let {cookieJar->
                        createLemonApi(context, config, gson, cookieJar,
                            thisModule.koinContext.instanceRegistry.resolve( InstanceRequest("",
                                HttBodyPersistencePrefsUtil::class, null, emptyParameterDefinition())) as HttBodyPersistencePrefsUtil)
                    }
                }
            }
        }
    }
}
