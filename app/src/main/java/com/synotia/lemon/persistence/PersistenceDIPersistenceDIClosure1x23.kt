/*
 * Supplies VenueDao by resolving AppDatabase through the module's koinContext and calling venueDao
 * on it. Nothing from the ParameterList reaches the database.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.VenueDao

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x23(private val thisModule: ModuleDefinition) : (ParameterList) -> VenueDao {
    /**
     * The database is resolved first, then its accessor is called.
     */
    override fun invoke(it: ParameterList): VenueDao = thisModule.koinContext.instanceRegistry.resolve<AppDatabase>(InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())).venueDao()
}
