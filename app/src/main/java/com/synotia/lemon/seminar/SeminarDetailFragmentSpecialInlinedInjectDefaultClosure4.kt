/*
 * Supplies a MaterialManager on demand by asking the Koin instance registry, found via the
 * component callbacks, to resolve a request built from the stored name, scope and parameters.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.seminar.material.MaterialManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure4(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition) : () -> MaterialManager {
    override fun invoke(): MaterialManager {
        // Nothing is kept between calls, so each invoke issues a fresh registry request with the
        // same four values.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(this.name, MaterialManager::class, this.scope, this.parameters))
    }
}
