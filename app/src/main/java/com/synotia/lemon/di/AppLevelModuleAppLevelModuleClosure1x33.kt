/*
 * Supplies a new SetCookieCache as the CookieCache without any registry lookups, so it is a
 * stateless object rather than a class that holds a module.
 */
package com.synotia.lemon.di

import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache

import org.koin.core.parameter.ParameterList

internal object AppLevelModuleAppLevelModuleClosure1x33 : (ParameterList) -> CookieCache {
    override fun invoke(it: ParameterList): CookieCache = SetCookieCache()
}
