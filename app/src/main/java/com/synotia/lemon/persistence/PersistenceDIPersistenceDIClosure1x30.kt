/*
 * Supplies a FullSearchDatabase by resolving a SearchDao from the Koin registry of the captured
 * module definition and passing it to the constructor.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.SearchDao
import com.synotia.lemon.search.FullSearchDatabase

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x30(private val module: ModuleDefinition): Lambda<FullSearchDatabase>(1), (ParameterList) -> FullSearchDatabase {
    override fun invoke(it : ParameterList) : FullSearchDatabase {
        val definition : ModuleDefinition = module
        // The cast to SearchDao throws at runtime if the registry returns another type, so
        // construction fails before a FullSearchDatabase exists.
        return FullSearchDatabase(
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", SearchDao::class, null, emptyParameterDefinition())) as SearchDao )
    }
}
