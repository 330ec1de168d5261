/*
 * Provides a ContentFinishedDao by resolving the AppDatabase from the same Koin registry and
 * calling its contentFinishedDao accessor.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.ContentFinishedDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x5(private val module: ModuleDefinition): Lambda<ContentFinishedDao>(1), (ParameterList) -> ContentFinishedDao {
    override fun invoke(it : ParameterList) : ContentFinishedDao {
        val definition : ModuleDefinition = module
        // The DAO is reached through the database, so an AppDatabase definition must be resolvable
        // first; if the resolved object is not an AppDatabase, the cast throws before the accessor
        // runs.
        return (definition.koinContext.instanceRegistry.resolve(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())) as AppDatabase).contentFinishedDao()
    }
}
