/*
 * Resolves a DefaultLoginInfoDialog on demand: each invoke fetches Koin's instance registry
 * through the component and requests that type with the captured name, scope and parameters.
 */
package com.synotia.lemon

import android.content.ComponentCallbacks
import com.synotia.lemon.login.DefaultLoginInfoDialog
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LemonActivitySpecialInlinedInjectDefaultClosure17(private val callbacks: ComponentCallbacks, private val name: String, private val scope: Scope?, private val parameters: ParameterDefinition) : () -> DefaultLoginInfoDialog {
    override fun invoke(): DefaultLoginInfoDialog {
        val instanceRegistry = callbacks.getKoin().instanceRegistry
        // The parameters are handed to the registry unchanged on every call.
        val instanceRequest = InstanceRequest(name, DefaultLoginInfoDialog::class, scope, parameters)

        return instanceRegistry.resolve(instanceRequest)
    }

}
