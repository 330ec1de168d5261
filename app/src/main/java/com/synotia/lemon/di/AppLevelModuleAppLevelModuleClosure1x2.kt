/*
 * Hands out whatever createGson returns on each call, ignoring the parameter list and needing no
 * registry lookups.
 */
package com.synotia.lemon.di

import com.google.gson.Gson
import com.synotia.lemon.json.createGson

import org.koin.core.parameter.ParameterList

/**
 * Factory for [Gson]
 */
internal object AppLevelModuleAppLevelModuleClosure1x2 : Function1<ParameterList, Gson> {
    override fun invoke(it: ParameterList): Gson {
        return createGson()
    }

}
