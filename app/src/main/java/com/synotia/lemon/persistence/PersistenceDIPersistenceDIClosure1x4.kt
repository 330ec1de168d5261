/*
 * Obtains an AppDatabase by resolving an Android Context from the Koin instance registry of the
 * captured module definition and passing it to createDb; whatever createDb returns becomes the
 * value of this definition function.
 */
package com.synotia.lemon.persistence

import android.content.Context

import kotlin.jvm.internal.Lambda

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x4(private val module: ModuleDefinition): Lambda<AppDatabase>(1), (ParameterList) -> AppDatabase {
    override fun invoke(it : ParameterList) : AppDatabase {
        val definition : ModuleDefinition = module
        return createDb(definition.koinContext.instanceRegistry.resolve(InstanceRequest("", Context::class, null, emptyParameterDefinition())) as Context )
    }
}
