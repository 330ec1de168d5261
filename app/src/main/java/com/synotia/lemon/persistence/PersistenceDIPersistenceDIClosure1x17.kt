/*
 * Gives Koin the SeminarFolderDao by resolving AppDatabase from the module's registry and calling
 * seminarFolderDao on it.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x17(private val module: ModuleDefinition)
    : Function1<ParameterList, SeminarFolderDao> {
    /**
     * The ParameterList is never read, and the request names no instance and passes an empty
     * parameter definition for the AppDatabase lookup.
     */
    override fun invoke(it: ParameterList) = (
            module.koinContext.instanceRegistry.resolve(
                    InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
            ) as AppDatabase).seminarFolderDao()
}
