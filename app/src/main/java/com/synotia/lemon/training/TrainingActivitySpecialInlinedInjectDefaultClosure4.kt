/*
 * Resolves a UserDataProvider through the Koin container reached from the given
 * ComponentCallbacks.
 */
package com.synotia.lemon.training

import android.content.ComponentCallbacks

import com.synotia.lemon.user.UserDataProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

/**
 * Keeps the definition name, the nullable scope and the parameter definition that are used for the
 * lookup.
 */
class TrainingActivitySpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> UserDataProvider {
    /**
     * Every invocation builds a new InstanceRequest and queries the registry again.
     */
    override fun invoke(): UserDataProvider =
        callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, UserDataProvider::class, scope, parameters)
        )
}
