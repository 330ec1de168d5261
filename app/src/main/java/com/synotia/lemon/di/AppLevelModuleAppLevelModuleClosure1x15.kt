/*
 * Builds a ContentManager on demand by pulling each of its nine collaborators out of the Koin
 * instance registry and passing them to the constructor in a fixed order. The class keeps only the
 * module definition it was created with and reaches the registry through it on every call, so
 * dependencies are looked up when the factory runs, not when it is built.
 */
package com.synotia.lemon.di

import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.UserContentDao
import com.synotia.lemon.user.UserDataProvider

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Factory for [ContentManager]
 */
internal class AppLevelModuleAppLevelModuleClosure1x15(private val thisModule: ModuleDefinition): Function1<ParameterList, ContentManager> {
    /**
     * The incoming parameter list is neither read nor passed on; every lookup below uses an empty
     * parameter definition instead.
     */
    override fun invoke(it: ParameterList): ContentManager {
        // Kotlin evaluates these arguments left to right, so lookups happen in constructor order
        // and a failing lookup or cast stops the rest, leaving no ContentManager built; each as
        // cast throws if the registry returns an object of another type.
        return ContentManager(thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", NetworkManager::class, null, emptyParameterDefinition())) as NetworkManager,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", LemonNavigator::class, null, emptyParameterDefinition())) as LemonNavigator,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentFinishedDao::class, null, emptyParameterDefinition())) as ContentFinishedDao,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", UserContentDao::class, null, emptyParameterDefinition())) as UserContentDao,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", FavoriteDao::class, null, emptyParameterDefinition())) as FavoriteDao,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentStatusProvider::class, null, emptyParameterDefinition())) as ContentStatusProvider,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", CacheManager::class, null, emptyParameterDefinition())) as CacheManager,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", DefaultLogin::class, null, emptyParameterDefinition())) as DefaultLogin,
            thisModule.koinContext.instanceRegistry.resolve(InstanceRequest("", UserDataProvider::class, null, emptyParameterDefinition())) as UserDataProvider)
    }
}
