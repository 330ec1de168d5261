/*
 * Deferred accessor for a LemonCertificateManager: construction only captures the callbacks, name,
 * scope and parameter supplier, and the Koin lookup happens inside invoke.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.certificate.LemonCertificateManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure16(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> LemonCertificateManager {

    /**
     * Each call builds a fresh InstanceRequest for LemonCertificateManager::class and returns the
     * registry's result directly.
     */
    override fun invoke(): LemonCertificateManager = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    LemonCertificateManager::class,
                    scope,
                    parameters
            )
    )
}
