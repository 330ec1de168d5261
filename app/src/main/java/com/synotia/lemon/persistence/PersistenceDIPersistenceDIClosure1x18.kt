/*
 * Provides SeminarMaterialsDao for injection, read from the AppDatabase that the module's Koin
 * instance registry resolves.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x18(private val module: ModuleDefinition)
    : Function1<ParameterList, SeminarMaterialsDao> {
    /**
     * Parameters given to invoke are discarded, and if resolve yields an object that is not an
     * AppDatabase, the cast fails with ClassCastException.
     */
    override fun invoke(it: ParameterList) = (
            module.koinContext.instanceRegistry.resolve(
                    InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
            ) as AppDatabase).seminarMaterialsDao()
}
