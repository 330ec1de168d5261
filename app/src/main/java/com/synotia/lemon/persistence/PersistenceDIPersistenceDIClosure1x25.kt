/*
 * Resolves AppDatabase from the module's instance registry and returns its assetDao. This gives
 * Koin the AssetDao that CoursesAndContentsPersister is built with.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.AssetDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x25(private val thisModule: ModuleDefinition) : (ParameterList) -> AssetDao {
    /**
     * No parameters are read from the ParameterList.
     */
    override fun invoke(it: ParameterList): AssetDao =
        thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).assetDao()
}
