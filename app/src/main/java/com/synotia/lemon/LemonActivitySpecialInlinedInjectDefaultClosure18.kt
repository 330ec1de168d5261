/*
 * Resolves a RegisterForm on demand: each invoke fetches Koin's instance registry through the
 * component and requests that type with the captured name, scope and parameters.
 */
package com.synotia.lemon

import android.content.ComponentCallbacks
import com.synotia.lemon.login.RegisterForm
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LemonActivitySpecialInlinedInjectDefaultClosure18(private val callbacks: ComponentCallbacks, private val name: String, private val scope: Scope?, private val parameters: ParameterDefinition) : () -> RegisterForm {
    override fun invoke(): RegisterForm {
        // The registry is read at call time, so building this object triggers no lookup.
        val instanceRegistry = callbacks.getKoin().instanceRegistry
        val instanceRequest = InstanceRequest(name, RegisterForm::class, scope, parameters)

        return instanceRegistry.resolve(instanceRequest)
    }

}
