/*
 * Supplies SeminarVenuesDao to Koin by resolving the AppDatabase from the module's instance
 * registry and asking it for its DAO. The incoming ParameterList is ignored.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x20(private val thisModule: ModuleDefinition) : (ParameterList) -> SeminarVenuesDao {
    /**
     * Depends on AppDatabase being resolvable from the same registry.
     */
    override fun invoke(it: ParameterList): SeminarVenuesDao = thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).seminarVenuesDao()
}
