/*
 * Supplies a DbCleaner to Koin, built around the AppDatabase that the module's instance registry
 * resolves.
 */
package com.synotia.lemon.persistence

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x1(private val module: ModuleDefinition)
    : Function1<ParameterList, DbCleaner> {
    /**
     * The ParameterList is ignored, and AppDatabase is requested by its class with an empty name
     * and empty parameters.
     */
    override fun invoke(it: ParameterList) = DbCleaner(
            module.koinContext.instanceRegistry.resolve(
                    InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
            ) as AppDatabase
    )

}
