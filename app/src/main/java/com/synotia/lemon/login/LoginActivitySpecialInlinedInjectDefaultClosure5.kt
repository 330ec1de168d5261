/*
 * Fetches a NetworkState from the Koin registry when invoked; construction performs no lookup, so
 * any resolution failure can only surface at call time.
 */
package com.synotia.lemon.login

import android.content.ComponentCallbacks
import com.synotia.lemon.network.NetworkState
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LoginActivitySpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> com.synotia.lemon.network.NetworkState {
    /**
     * The class key is fixed here, so only name, scope and parameters differ between instances.
     */
    override operator fun invoke(): com.synotia.lemon.network.NetworkState =
        callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, com.synotia.lemon.network.NetworkState::class, scope, parameters))
}
