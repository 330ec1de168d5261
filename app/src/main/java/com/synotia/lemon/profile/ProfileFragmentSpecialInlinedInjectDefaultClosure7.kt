/*
 * Holds the inputs for a Koin lookup of RegisterForm and performs it only on invoke. The request
 * combines the stored name, scope and parameters and is resolved by the registry of the container
 * obtained from the callbacks.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.login.RegisterForm
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

 class ProfileFragmentSpecialInlinedInjectDefaultClosure7 (  private val  callbacks: ComponentCallbacks, private val  name: String, private val  scope: Scope?, private val  parameters: ParameterDefinition) : Function0<RegisterForm?> {
        override fun invoke(): RegisterForm? =
                callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, RegisterForm::class, scope, parameters))
    }
