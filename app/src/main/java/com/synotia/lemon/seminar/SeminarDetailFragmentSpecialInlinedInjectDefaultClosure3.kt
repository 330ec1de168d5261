/*
 * Resolves a NetworkManager from the Koin instance registry reached through the held component
 * callbacks, passing the stored name, optional scope and parameters along in one InstanceRequest
 * each time the function is invoked.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.network.NetworkManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure3(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition) : () -> NetworkManager {
    override fun invoke(): NetworkManager {
        // The lookup is repeated on every invoke, and a null scope is passed through unchanged.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(this.name, NetworkManager::class, this.scope, this.parameters))
    }
}
