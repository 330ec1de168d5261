/*
 * Wraps a Koin lookup of an OrientationLock in a no-argument function, so the dependency is
 * fetched only when invoked, not when built.
 */
package com.synotia.lemon.login

import android.content.ComponentCallbacks
import com.synotia.lemon.util.OrientationLock
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LoginActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> com.synotia.lemon.util.OrientationLock {
    /**
     * Each call sends a new request; any reuse of instances is left to the registry.
     */
    override operator fun invoke(): com.synotia.lemon.util.OrientationLock =
        callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, com.synotia.lemon.util.OrientationLock::class, scope, parameters))
}
