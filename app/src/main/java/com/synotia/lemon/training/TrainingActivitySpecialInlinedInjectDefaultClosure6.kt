/*
 * Fetches SharedPreferences from the Koin instance registry of the supplied Android component,
 * using the stored definition name.
 */
package com.synotia.lemon.training

import android.content.ComponentCallbacks
import android.content.SharedPreferences

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

/**
 * The optional scope and the parameter definition are kept so that they can be passed into each
 * request.
 */
class TrainingActivitySpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> SharedPreferences {
    /**
     * Builds a new InstanceRequest and resolves it on every invoke, with no caching here.
     */
    override fun invoke(): SharedPreferences =
        callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, SharedPreferences::class, scope, parameters)
        )
}
