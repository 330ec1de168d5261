/*
 * Defers fetching a UserDataProvider from the Koin container, reached through the given component
 * callbacks, until the closure is called, using the name, scope and parameters stored at
 * construction.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks

import com.synotia.lemon.user.UserDataProvider

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class ProfileFragmentSpecialInlinedInjectDefaultClosure(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : () -> UserDataProvider {
    /**
     * Each call builds a new InstanceRequest from those fields plus the UserDataProvider class and
     * passes it to the instance registry's resolve; nothing is looked up when the closure is
     * created.
     */
    override operator fun invoke(): UserDataProvider = this.callbacks.getKoin()
            .instanceRegistry
            .resolve(
                    InstanceRequest(
                            this.name,
                            UserDataProvider::class,
                            this.scope,
                            this.parameters
                    )
            )
}
