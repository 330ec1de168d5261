/*
 * Resolves a NetworkManager on demand: each invoke fetches Koin's instance registry through the
 * component and requests that type with the captured name, scope and parameters.
 */
package com.synotia.lemon

import android.content.ComponentCallbacks
import com.synotia.lemon.network.NetworkManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LemonActivitySpecialInlinedInjectDefaultClosure19(private val callbacks: ComponentCallbacks, private val name: String, private val scope: Scope?, private val parameters: ParameterDefinition) : () -> NetworkManager {
    override fun invoke(): NetworkManager {
        val instanceRegistry = callbacks.getKoin().instanceRegistry
        val instanceRequest = InstanceRequest(name, NetworkManager::class, scope, parameters)

        // The non-null return type means this call either yields a manager or fails, never
        // returning null.
        return instanceRegistry.resolve(instanceRequest)
    }

}
