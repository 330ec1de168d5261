/*
 * Supplies SearchDao by resolving AppDatabase from the shared instance registry and returning its
 * searchDao accessor. Like the other DAO closures here, it ignores its parameters.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.SearchDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x29(private val thisModule: ModuleDefinition) :
        (ParameterList) -> SearchDao {
    /**
     * Requires AppDatabase to be resolvable when this runs.
     */
    override fun invoke(it: ParameterList): SearchDao =
            thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).searchDao()
}
