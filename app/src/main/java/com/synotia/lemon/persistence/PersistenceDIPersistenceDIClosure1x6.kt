/*
 * Provides a ContentModeDao by resolving the AppDatabase from the Koin registry held by the
 * captured module definition and returning the result of its contentModeDao accessor.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.ContentModeDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x6(private val module: ModuleDefinition): Lambda<ContentModeDao>(1), (ParameterList) -> ContentModeDao {
    override fun invoke(it : ParameterList) : ContentModeDao {
        val definition : ModuleDefinition = module
        // Each call to invoke makes a new registry lookup for AppDatabase; a result of the wrong
        // type makes the cast throw.
        return (definition.koinContext.instanceRegistry.resolve(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())) as AppDatabase).contentModeDao()
    }
}
