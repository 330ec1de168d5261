/*
 * Builds a ContentStatusProvider from the container's UserContentDao and CacheManager, which are
 * resolved through the enclosing module definition.
 */
package com.synotia.lemon.di

import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.persistence.dao.UserContentDao
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x22(
    private val module: ModuleDefinition
) : (ParameterList) -> ContentStatusProvider {
    /**
     * Both lookups must succeed before the provider is built. A missing registration fails here,
     * not later when the provider is used.
     */
    override fun invoke(p: ParameterList): ContentStatusProvider {
        val dao = module.get<UserContentDao>()
        val cacheManager = module.get<CacheManager>()
        return ContentStatusProvider(dao, cacheManager)
    }
}
