/*
 * Provides OfflineNetworkCallDao to Koin. Its invoke resolves AppDatabase from the module's
 * koinContext instance registry and returns its offlineNetworkCallDao, leaving the incoming
 * ParameterList unread.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.OfflineNetworkCallDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Stores the module only to reach its koinContext on each invoke.
 */
internal class PersistenceDIPersistenceDIClosure1x28(private val thisModule: ModuleDefinition) :
        (ParameterList) -> OfflineNetworkCallDao {
    override fun invoke(it: ParameterList): OfflineNetworkCallDao =
            thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).offlineNetworkCallDao()
}
