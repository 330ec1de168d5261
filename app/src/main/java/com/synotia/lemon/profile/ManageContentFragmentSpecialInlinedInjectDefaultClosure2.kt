/*
 * When invoked, resolves the CacheManager from the Koin container of the given component
 * callbacks, honouring the optional qualifier name, scope and parameters captured at construction.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.content.CacheManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ManageContentFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val name: String?,
    private val scope: Scope?,
    private val parameters: ParametersDefinition?
) : (() -> Any?) {
    override fun invoke(): CacheManager {
        // Nothing is cached here; every call sends a fresh request to the registry, so repeated
        // calls each go through Koin.
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name,
                CacheManager::class,
                scope,
                parameters
            )
        )
    }
}
