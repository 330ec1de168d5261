/*
 * Supplies CustomerSeminarsDao to Koin, taken from the AppDatabase resolved out of the module's
 * instance registry.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x16(private val module: ModuleDefinition)
    : Function1<ParameterList, CustomerSeminarsDao> {
    /**
     * Each call does a fresh registry lookup by the AppDatabase class, with an empty name and
     * empty parameters, and ignores the ParameterList argument.
     */
    override fun invoke(it: ParameterList) = (
            module.koinContext.instanceRegistry.resolve(
                    InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
            ) as AppDatabase).customerSeminarsDao()
}
