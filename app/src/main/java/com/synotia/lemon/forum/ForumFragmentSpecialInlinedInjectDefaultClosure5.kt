/*
 * Obtains a LemonNavigator from Koin through the given component, using the stored name, optional
 * scope and optional parameter definition.
 */
package com.synotia.lemon.forum

import android.content.ComponentCallbacks
import com.synotia.lemon.navigation.LemonNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ForumFragmentSpecialInlinedInjectDefaultClosure5(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?
) : () -> LemonNavigator {

    override fun invoke(): LemonNavigator {
        // The lookup runs on every invoke, and the cast throws if the returned instance is not a
        // LemonNavigator.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(
                name, LemonNavigator::class, scope, parameters
        )) as LemonNavigator
    }
}
