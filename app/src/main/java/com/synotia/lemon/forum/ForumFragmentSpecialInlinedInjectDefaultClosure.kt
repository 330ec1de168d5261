/*
 * Resolves a ForumPresenter from the Koin container reached through the given component, using the
 * stored name, optional scope and optional parameter definition.
 */
package com.synotia.lemon.forum

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ForumFragmentSpecialInlinedInjectDefaultClosure(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?
) : () -> ForumPresenter {

    override fun invoke(): ForumPresenter {
        // The registry is queried on every call, and the cast throws if the result is not a
        // ForumPresenter.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(
                name, ForumPresenter::class, scope, parameters
        )) as ForumPresenter
    }
}
