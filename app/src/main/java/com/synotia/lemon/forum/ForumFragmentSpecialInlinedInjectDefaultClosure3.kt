/*
 * Looks up a DefaultOverlayPresenter in the Koin container of the given component, passing along
 * the stored name, optional scope and optional parameter definition.
 */
package com.synotia.lemon.forum

import android.content.ComponentCallbacks
import com.synotia.lemon.login.DefaultOverlayPresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ForumFragmentSpecialInlinedInjectDefaultClosure3(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?
) : () -> DefaultOverlayPresenter {

    override fun invoke(): DefaultOverlayPresenter {
        // Nothing is cached here, so every call goes back to the registry, and a mismatched result
        // fails the cast.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(
                name, DefaultOverlayPresenter::class, scope, parameters
        )) as DefaultOverlayPresenter
    }
}
