/*
 * Gives Koin the CourseContentJoinDao consumed by the CoursesAndContentsPersister closure. It
 * takes the DAO from the AppDatabase that invoke resolves out of the module context's instance
 * registry.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.CourseContentJoinDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x27(private val thisModule: ModuleDefinition) : (ParameterList) -> CourseContentJoinDao {
    /**
     * Ignores the ParameterList, and AppDatabase must resolve.
     */
    override fun invoke(it: ParameterList): CourseContentJoinDao =
        thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).courseContentJoinDao()
}
