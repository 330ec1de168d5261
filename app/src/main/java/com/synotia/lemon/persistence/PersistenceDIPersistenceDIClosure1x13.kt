/*
 * Provides UserContentDao to Koin as the userContentDao of the AppDatabase looked up in the
 * module's instance registry.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.UserContentDao
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x13(private val module: ModuleDefinition)
    : Function1<ParameterList, UserContentDao> {
    /**
     * The lookup uses only the AppDatabase class, with an empty name and an empty parameter
     * definition.
     */
    override fun invoke(it: ParameterList) = (
            module.koinContext.instanceRegistry.resolve(
                    InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
            ) as AppDatabase).userContentDao()
}
