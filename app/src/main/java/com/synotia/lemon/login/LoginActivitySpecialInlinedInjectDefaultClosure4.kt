/*
 * Resolves a LoginManager from Koin each time it is called, using a name, scope and parameters
 * fixed at construction.
 */
package com.synotia.lemon.login

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LoginActivitySpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> LoginManager {
    /**
     * Repeated calls repeat the lookup, because this object caches nothing.
     */
    override operator fun invoke(): LoginManager =
        callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, LoginManager::class, scope, parameters))
}
