/*
 * Supplies CategoryDao, another persister dependency, by resolving AppDatabase from the shared
 * instance registry and calling categoryDao. The given parameters are not used.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.CategoryDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x26(private val thisModule: ModuleDefinition) : (ParameterList) -> CategoryDao {
    /**
     * Any failure resolving AppDatabase propagates to the caller.
     */
    override fun invoke(it: ParameterList): CategoryDao =
        thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).categoryDao()
}
