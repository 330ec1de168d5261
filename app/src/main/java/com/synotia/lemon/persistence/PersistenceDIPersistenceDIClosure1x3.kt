/*
 * Builds a SeminarPersister from eight seminar-related DAOs held in the Koin instance registry,
 * which it reaches through the captured module definition. Each call to invoke resolves every DAO
 * by its class, casts it to the expected type and passes all eight to the constructor in the order
 * it declares.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.TrainerDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Subclasses Lambda with arity 1 and also implements the one-argument function type, so an
 * instance can be passed wherever Koin expects a definition function; the module is kept so invoke
 * can reach its koinContext.
 */
internal class PersistenceDIPersistenceDIClosure1x3(private val module: ModuleDefinition): Lambda<SeminarPersister>(1), (ParameterList) -> SeminarPersister {
    override fun invoke(it : ParameterList) : SeminarPersister {
        val definition : ModuleDefinition = module
        // Kotlin evaluates these arguments left to right, so if any lookup or cast throws, the
        // DAOs after it are not resolved and no SeminarPersister is built; a cast throws at
        // runtime when the registry returns an object of another type.
        return SeminarPersister(
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", CustomerSeminarsDao::class, null, emptyParameterDefinition())) as CustomerSeminarsDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SeminarFolderDao::class, null, emptyParameterDefinition())) as SeminarFolderDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SeminarMaterialsDao::class, null, emptyParameterDefinition())) as SeminarMaterialsDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SeminarsDao::class, null, emptyParameterDefinition())) as SeminarsDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SeminarVenuesDao::class, null, emptyParameterDefinition())) as SeminarVenuesDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SeminarVenueTrainersDao::class, null, emptyParameterDefinition())) as SeminarVenueTrainersDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", TrainerDao::class, null, emptyParameterDefinition())) as TrainerDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", VenueDao::class, null, emptyParameterDefinition())) as VenueDao )
    }
}
