/*
 * Supplies a DefaultLogin on demand: invoke gets Koin from the captured component callbacks and
 * resolves the type through its instance registry.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.login.DefaultLogin
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure11(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> DefaultLogin {

    /**
     * The request pairs DefaultLogin::class with the stored name, scope and parameter supplier;
     * since the closure keeps no result, every call starts a fresh registry lookup.
     */
    override fun invoke(): DefaultLogin = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    DefaultLogin::class,
                    scope,
                    parameters
            )
    )
}
