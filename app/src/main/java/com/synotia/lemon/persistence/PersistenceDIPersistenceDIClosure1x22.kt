/*
 * Hands TrainerDao to Koin by resolving AppDatabase from the shared instance registry on each
 * invoke and returning its trainerDao. The ParameterList goes unused.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.TrainerDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x22 (private val thisModule: ModuleDefinition) : (ParameterList) -> TrainerDao {
    /**
     * AppDatabase must already be resolvable when this runs.
     */
    override fun invoke(it: ParameterList): TrainerDao = thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).trainerDao()
}
