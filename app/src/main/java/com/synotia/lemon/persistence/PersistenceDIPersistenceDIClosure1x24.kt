/*
 * Provides the same PointsEarnedForSeminarsDao type that the CoursesAndContentsPersister closure
 * requests. It obtains the DAO from the AppDatabase held in the module context's instance
 * registry.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x24(private val thisModule: ModuleDefinition) : (ParameterList) -> PointsEarnedForSeminarsDao {
    /**
     * Ignores the ParameterList and relies on AppDatabase resolving.
     */
    override fun invoke(it: ParameterList): PointsEarnedForSeminarsDao = thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).pointsEarnedForSeminarsDao()
}
