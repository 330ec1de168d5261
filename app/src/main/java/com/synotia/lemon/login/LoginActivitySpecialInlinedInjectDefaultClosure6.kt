/*
 * Defers a Koin lookup of DefaultLogin until the function is called, keeping only the component
 * and request fields until then.
 */
package com.synotia.lemon.login

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LoginActivitySpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> DefaultLogin {
    /**
     * Resolved through the component's Koin instance, not a stored container reference.
     */
    override operator fun invoke(): DefaultLogin =
        callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, DefaultLogin::class, scope, parameters))
}
