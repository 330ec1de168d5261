/*
 * Function object that resolves DefaultLogin lazily. When invoked, it builds an InstanceRequest
 * from the saved name, scope and parameters and hands it to the Koin instance registry reached via
 * the callbacks. The result type allows null.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.login.DefaultLogin
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

 class ProfileFragmentSpecialInlinedInjectDefaultClosure5 (  private val  callbacks: ComponentCallbacks, private val  name: String, private val  scope: Scope?, private val  parameters: ParameterDefinition) : Function0<DefaultLogin?> {
        override fun invoke(): DefaultLogin? =
                callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, DefaultLogin::class, scope, parameters))
    }
