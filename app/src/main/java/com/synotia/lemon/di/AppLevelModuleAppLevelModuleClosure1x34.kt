/*
 * Builds the HttBodyPersistencePrefsUtil from the SharedPreferences instance in the registry; the
 * PushManager closure 1x31 resolves this same type.
 */
package com.synotia.lemon.di

import android.content.SharedPreferences

import com.synotia.lemon.network.HttBodyPersistencePrefsUtil

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x34(private val thisModule: ModuleDefinition) : (ParameterList) -> HttBodyPersistencePrefsUtil {
    /**
     * The SharedPreferences lookup runs on every invoke call, and the ParameterList argument is
     * not used.
     */
    override fun invoke(it: ParameterList): HttBodyPersistencePrefsUtil = HttBodyPersistencePrefsUtil(
        thisModule.koinContext.instanceRegistry.resolve<SharedPreferences>(InstanceRequest("", SharedPreferences::class, null, emptyParameterDefinition()))
    )
}
