// Stand-in for Koin 1.0.x's KoinContext: the started container, its instances and the Android context it was given.
package org.koin.core

import android.content.Context
import org.koin.core.instance.InstanceRegistry
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope

class KoinContext(val androidContext: Context) {
    val instanceRegistry = InstanceRegistry()

    inline fun <reified T : Any> get(name: String = "", scope: Scope? = null, noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
        instanceRegistry.resolve(InstanceRequest(name, T::class, scope, parameters))
}
