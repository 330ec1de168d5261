/*
 * Acts as the Koin factory for SeminarVenueTrainersDao. Its invoke looks up the AppDatabase in the
 * module context's instance registry and returns the seminarVenueTrainersDao it exposes, without
 * using the supplied parameters.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x21(private val thisModule: ModuleDefinition) : (ParameterList) -> SeminarVenueTrainersDao {
    /**
     * AppDatabase must already be resolvable when this runs.
     */
    override fun invoke(it: ParameterList): SeminarVenueTrainersDao = thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).seminarVenueTrainersDao()
}
