// Stand-in for Koin 1.0.x's InstanceRequest: what is asked of the InstanceRegistry.
package org.koin.core.instance

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

data class InstanceRequest(val name: String?, val clazz: KClass<*>, val scope: Scope?, val parameters: ParameterDefinition?)
