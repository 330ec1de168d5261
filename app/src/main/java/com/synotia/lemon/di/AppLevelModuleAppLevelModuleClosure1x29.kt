/*
 * Builds the app's LemonNavigator. It gathers the client configuration, the cache manager, the
 * Context and the additional user configuration from the enclosing module definition, then passes
 * all four to the navigator's constructor.
 */
package com.synotia.lemon.di

import android.content.Context
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.navigation.LemonNavigator
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x29(
    private val module: ModuleDefinition
) : (ParameterList) -> LemonNavigator {
    override fun invoke(p: ParameterList): LemonNavigator {
        val clientConfig = module.get<ClientConfig>()
        val cacheManager = module.get<CacheManager>()
        val context = module.get<Context>()
        val additionalUserConfig = module.get<AdditionalUserConfig>()
        // The order must match the constructor: client config, cache manager, context, then
        // additional user config.
        return LemonNavigator(clientConfig, cacheManager, context, additionalUserConfig)
    }
}
