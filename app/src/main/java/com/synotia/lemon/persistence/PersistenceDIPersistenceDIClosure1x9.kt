/*
 * Provides a NewsSeenDao for injection: invoke resolves the AppDatabase through the Koin instance
 * registry of the captured module definition and returns the result of its newsSeenDao accessor,
 * so the database definition must be resolvable first.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.NewsSeenDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x9(private val module: ModuleDefinition): Lambda<NewsSeenDao>(1), (ParameterList) -> NewsSeenDao {
    override fun invoke(it : ParameterList) : NewsSeenDao {
        val definition : ModuleDefinition = module
        return (definition.koinContext.instanceRegistry.resolve(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())) as AppDatabase).newsSeenDao()
    }
}
