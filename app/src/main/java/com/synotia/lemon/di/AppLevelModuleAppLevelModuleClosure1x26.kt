/*
 * Builds a CourseManager from four container-resolved collaborators: the content-finished DAO, the
 * network manager, the user data provider and the default login. The enclosing module definition
 * supplies each one, and they are passed on in a fixed order.
 */
package com.synotia.lemon.di

import com.synotia.lemon.course.CourseManager
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.user.UserDataProvider
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x26(
    private val module: ModuleDefinition
) : (ParameterList) -> CourseManager {
    override fun invoke(p: ParameterList): CourseManager {
        val dao = module.get<ContentFinishedDao>()
        val networkManager = module.get<NetworkManager>()
        val userDataProvider = module.get<UserDataProvider>()
        val login = module.get<DefaultLogin>()
        // The argument order must match the constructor: DAO, network, user data, then login.
        return CourseManager(dao, networkManager, userDataProvider, login)
    }
}
