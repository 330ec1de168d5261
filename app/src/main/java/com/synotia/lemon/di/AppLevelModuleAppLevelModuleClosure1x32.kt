/*
 * Builds a persistent OkHttp CookieJar that pairs a CookieCache from the registry with a
 * SharedPrefsCookiePersistor, which stores cookies in the private preferences file named cookies.
 */
package com.synotia.lemon.di

import android.content.Context

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import okhttp3.CookieJar

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x32(private val thisModule: ModuleDefinition) : (ParameterList) -> CookieJar {
    /**
     * Mode 0 is Context.MODE_PRIVATE. The resolved Context is used only to open that preferences
     * file, and CookieCache is the type that the 1x33 object returns as a new SetCookieCache.
     */
    override fun invoke(it: ParameterList): CookieJar = PersistentCookieJar(
        thisModule.koinContext.instanceRegistry.resolve<CookieCache>(InstanceRequest("", CookieCache::class, null, emptyParameterDefinition())),
        SharedPrefsCookiePersistor(
            thisModule.koinContext.instanceRegistry.resolve<Context>(InstanceRequest("", Context::class, null, emptyParameterDefinition()))
                .getSharedPreferences("cookies", 0)
        )
    )
}
