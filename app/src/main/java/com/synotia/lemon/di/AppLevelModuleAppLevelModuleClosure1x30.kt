/*
 * Builds a LemonAssetNavigator by resolving ten collaborators from the Koin instance registry of a
 * module definition and passing them to its constructor in a fixed order. The class is a function
 * value of type (ParameterList) -> LemonAssetNavigator, so the registry can call it whenever a
 * navigator is requested, and it never reads the ParameterList it receives.
 */
package com.synotia.lemon.di

import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.DownloadHelper
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * The ModuleDefinition is kept so that every lookup goes through its koinContext when invoke runs,
 * not when this closure is created. The dependencies therefore only need to be registered by the
 * time invoke is called.
 */
internal class AppLevelModuleAppLevelModuleClosure1x30(private val thisModule: ModuleDefinition) : (ParameterList) -> LemonAssetNavigator {
    /**
     * Kotlin evaluates arguments left to right, so the navigator, configuration, cache, content,
     * network, download helper and four DAO lookups run in that order, and the constructor runs
     * only after all ten have resolved. Every request passes the same name, a null third argument
     * and an empty parameter definition.
     */
    override fun invoke(it: ParameterList): LemonAssetNavigator = LemonAssetNavigator(
        thisModule.koinContext.instanceRegistry.resolve<LemonNavigator>(InstanceRequest("", LemonNavigator::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<ClientConfig>(InstanceRequest("", ClientConfig::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CacheManager>(InstanceRequest("", CacheManager::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<ContentManager>(InstanceRequest("", ContentManager::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<NetworkState>(InstanceRequest("", NetworkState::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<DownloadHelper>(InstanceRequest("", DownloadHelper::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<AssetDao>(InstanceRequest("", AssetDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CourseDao>(InstanceRequest("", CourseDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<QuestionDao>(InstanceRequest("", QuestionDao::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<SeminarVenuesDao>(InstanceRequest("", SeminarVenuesDao::class, null, emptyParameterDefinition()))
    )
}
