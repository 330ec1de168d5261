/*
 * A zero-argument function that resolves Images from the receiver's Koin instance registry, using
 * the stored name, scope and parameter definition.
 */
package com.synotia.lemon.content

import android.content.ComponentCallbacks

import com.synotia.lemon.images.Images

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ContentDetailFragmentSpecialInlinedInjectDefaultClosure(
        private val receiver: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?) : () -> Images {

    /**
     * Resolves on every call. Whether the same instance comes back depends on how Koin registers
     * the type.
     */
    override fun invoke(): Images = receiver.getKoin().instanceRegistry
            .resolve(InstanceRequest(name, Images::class, scope, parameters))
}
