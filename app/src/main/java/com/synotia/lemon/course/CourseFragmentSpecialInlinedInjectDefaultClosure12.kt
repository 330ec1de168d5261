/*
 * Provider of UserDataProvider instances that hands each call to the instance registry of the Koin
 * container obtained from the given callbacks.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.user.UserDataProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure12(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> UserDataProvider {

    /**
     * Resolution runs at call time rather than construction time, so the definition only has to be
     * registered in Koin before the first invoke.
     */
    override fun invoke(): UserDataProvider = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    UserDataProvider::class,
                    scope,
                    parameters
            )
    )
}
