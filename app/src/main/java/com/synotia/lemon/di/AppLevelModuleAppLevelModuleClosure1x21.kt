/*
 * Builds a RatingManager for the dependency container. It looks up the user-content DAO and the
 * network manager from the enclosing module definition and passes both to the constructor.
 */
package com.synotia.lemon.di

import com.synotia.lemon.content.RatingManager
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.UserContentDao
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x21(
    private val module: ModuleDefinition
) : (ParameterList) -> RatingManager {
    /**
     * Each call resolves both dependencies again and returns a new RatingManager.
     */
    override fun invoke(p: ParameterList): RatingManager {
        val dao = module.get<UserContentDao>()
        val networkManager = module.get<NetworkManager>()
        return RatingManager(dao, networkManager)
    }
}
