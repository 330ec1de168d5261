/*
 * Produces an OverviewRepository from five registry lookups: the Android Context, the
 * ContentRepository, the ContentFinishedDao, a ContentStatusProvider and the ClientConfig. invoke
 * reads the Koin context from the captured module definition, resolves each dependency by its
 * class, casts it and passes all five in constructor order.
 */
package com.synotia.lemon.persistence

import android.content.Context

import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.persistence.dao.ContentFinishedDao

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x31(private val module: ModuleDefinition): Lambda<OverviewRepository>(1), (ParameterList) -> OverviewRepository {
    override fun invoke(it : ParameterList) : OverviewRepository {
        val definition : ModuleDefinition = module
        // Arguments are evaluated left to right, so the Context is looked up first and a failed
        // lookup or cast stops the rest; ContentRepository and ContentFinishedDao must also be
        // resolvable from this same registry.
        return OverviewRepository(
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as Context,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentRepository::class, null, emptyParameterDefinition())) as ContentRepository,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentFinishedDao::class, null, emptyParameterDefinition())) as ContentFinishedDao,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", ContentStatusProvider::class, null, emptyParameterDefinition())) as ContentStatusProvider,
                    definition.koinContext.instanceRegistry.resolve(InstanceRequest("", ClientConfig::class, null, emptyParameterDefinition())) as ClientConfig )
    }
}
