/*
 * Resolves a NetworkManager through the Koin container of the held component callbacks on every
 * invocation, forwarding the optional qualifier name, scope and parameters given to the
 * constructor.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.network.NetworkManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ManageContentFragmentSpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val name: String?,
    private val scope: Scope?,
    private val parameters: ParametersDefinition?
) : (() -> Any?) {
    override fun invoke(): NetworkManager {
        // Null name, scope or parameters are passed into the request unchanged, leaving Koin to
        // apply its own defaults for them.
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name,
                NetworkManager::class,
                scope,
                parameters
            )
        )
    }
}
