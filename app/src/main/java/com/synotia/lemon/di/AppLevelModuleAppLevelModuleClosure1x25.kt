/*
 * Supplies the app's SharedPreferences store named "app.pref", opened through the Context held by
 * the container.
 */
package com.synotia.lemon.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x25(
    private val module: ModuleDefinition
) : (ParameterList) -> SharedPreferences {
    override fun invoke(p: ParameterList): SharedPreferences {
        val appContext = module.get<Context>()
        // MODE_PRIVATE restricts the file to this app. Every lookup with the same name reaches the
        // same preferences store.
        return appContext.getSharedPreferences("app.pref", Context.MODE_PRIVATE)
    }
}
