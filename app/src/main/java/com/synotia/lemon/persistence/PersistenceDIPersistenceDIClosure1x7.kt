/*
 * Provides a CourseDao by looking up the AppDatabase in the Koin registry of the captured module
 * definition and calling courseDao on it, so this DAO depends on the database definition being
 * registered.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.CourseDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x7(private val module: ModuleDefinition): Lambda<CourseDao>(1), (ParameterList) -> CourseDao {
    override fun invoke(it : ParameterList) : CourseDao {
        val definition : ModuleDefinition = module
        return (definition.koinContext.instanceRegistry.resolve(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())) as AppDatabase).courseDao()
    }
}
