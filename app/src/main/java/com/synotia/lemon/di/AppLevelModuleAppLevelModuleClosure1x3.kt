/*
 * Builds a BackendConfig from the Context registered in the container.
 */
package com.synotia.lemon.di

import android.content.Context
import com.synotia.lemon.config.BackendConfig
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x3(
    private val module: ModuleDefinition
) : (ParameterList) -> BackendConfig {
    override fun invoke(p: ParameterList): BackendConfig {
        val context = module.get<Context>()
        // Each call creates a new BackendConfig bound to the resolved Context.
        return BackendConfig(context)
    }
}
