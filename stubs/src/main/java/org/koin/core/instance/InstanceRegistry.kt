// Stand-in for Koin 1.0.x's InstanceRegistry: definitions keyed by type and name; singles made once, factories each time.
package org.koin.core.instance

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterList

class InstanceRegistry {
    private class Definition(val single: Boolean, val create: ParameterList.() -> Any)

    private val definitions = HashMap<Pair<KClass<*>, String>, Definition>()
    private val singles = HashMap<Pair<KClass<*>, String>, Any>()

    @Synchronized
    fun declare(clazz: KClass<*>, name: String, single: Boolean, create: ParameterList.() -> Any) {
        definitions[clazz to name] = Definition(single, create)
        singles.remove(clazz to name)
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> resolve(request: InstanceRequest): T {
        val key = request.clazz to (request.name ?: "")
        // A missing definition throws IllegalStateException here, where Koin throws
        // NoBeanDefFoundException, and the request's scope is never read.
        val definition = definitions[key] ?: throw IllegalStateException(
            "No definition found for ${request.clazz.java.name}" + if (key.second.isEmpty()) "" else " named '${key.second}'")
        val parameters = request.parameters?.invoke() ?: ParameterList()
        if (!definition.single) return definition.create(parameters) as T
        return singles.getOrPut(key) { definition.create(parameters) } as T
    }
}
