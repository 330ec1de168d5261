/*
 * Gives out a NetworkManager by resolving it from the Koin instance registry tied to the stored
 * component callbacks each time it is called.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.network.NetworkManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure17(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> NetworkManager {

    /**
     * The optional name and parameters supplier pass straight into the request, alongside the held
     * scope.
     */
    override fun invoke(): NetworkManager = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    NetworkManager::class,
                    scope,
                    parameters
            )
    )
}
