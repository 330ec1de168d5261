/*
 * Builds a UserDataProvider from the registered SharedPreferences and CredentialSafe, resolving
 * them in that order each time invoke runs. The PushManager closure 1x31 asks the registry for
 * this type.
 */
package com.synotia.lemon.di

import android.content.SharedPreferences

import com.synotia.lemon.login.CredentialSafe
import com.synotia.lemon.user.UserDataProvider

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x6(private val thisModule: ModuleDefinition) : (ParameterList) -> UserDataProvider {
    /**
     * The ParameterList is ignored, so callers cannot supply their own preferences or safe through
     * it.
     */
    override fun invoke(it: ParameterList): UserDataProvider = UserDataProvider(
        thisModule.koinContext.instanceRegistry.resolve<SharedPreferences>(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition())),
        thisModule.koinContext.instanceRegistry.resolve<CredentialSafe>(InstanceRequest("", CredentialSafe::class, null, emptyParameterDefinition()))
    )
}
