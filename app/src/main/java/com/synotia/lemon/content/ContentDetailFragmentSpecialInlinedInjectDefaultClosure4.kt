/*
 * A zero-argument function that resolves CacheManager from the receiver's Koin instance registry,
 * with the stored name, scope and parameters.
 */
package com.synotia.lemon.content

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ContentDetailFragmentSpecialInlinedInjectDefaultClosure4(
        private val receiver: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?) : () -> CacheManager {

    /**
     * Resolves on every call. Whether the same instance comes back depends on how Koin registers
     * the type.
     */
    override fun invoke(): CacheManager = receiver.getKoin().instanceRegistry
            .resolve(InstanceRequest(name, CacheManager::class, scope, parameters))
}
