/*
 * Provides a NewsDao by resolving AppDatabase from the captured module's Koin registry and
 * returning the result of its newsDao accessor.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.NewsDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x8(private val module: ModuleDefinition): Lambda<NewsDao>(1), (ParameterList) -> NewsDao {
    override fun invoke(it : ParameterList) : NewsDao {
        val definition : ModuleDefinition = module
        // The cast to AppDatabase throws at runtime if the registry returns an object of another
        // type.
        return (definition.koinContext.instanceRegistry.resolve(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())) as AppDatabase).newsDao()
    }
}
