/*
 * Defers fetching a LemonNavigator from the Koin container, reached through the given component
 * callbacks, until the closure is called, using the stored name, scope and parameters.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks

import com.synotia.lemon.navigation.LemonNavigator

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class ProfileFragmentSpecialInlinedInjectDefaultClosure10(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : () -> LemonNavigator {
    /**
     * Each call builds a new InstanceRequest from those fields plus the LemonNavigator class and
     * passes it to the instance registry's resolve; creating the closure alone looks nothing up.
     */
    override operator fun invoke(): LemonNavigator = this.callbacks.getKoin()
            .instanceRegistry
            .resolve(
                    InstanceRequest(
                            this.name,
                            LemonNavigator::class,
                            this.scope,
                            this.parameters
                    )
            )
}
