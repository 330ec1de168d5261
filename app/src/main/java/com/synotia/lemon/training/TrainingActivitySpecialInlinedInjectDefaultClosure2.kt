/*
 * Provides a CertificateOpener by resolving it from the Koin instance registry of the supplied
 * component.
 */
package com.synotia.lemon.training

import android.content.ComponentCallbacks

import com.synotia.lemon.certificate.CertificateOpener

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

/**
 * Stores only the lookup inputs, which are the definition name, an optional scope and the
 * parameter definition.
 */
class TrainingActivitySpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> CertificateOpener {
    /**
     * Each call builds a fresh InstanceRequest and resolves again; nothing is cached here.
     */
    override fun invoke(): CertificateOpener =
        callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, CertificateOpener::class, scope, parameters)
        )
}
