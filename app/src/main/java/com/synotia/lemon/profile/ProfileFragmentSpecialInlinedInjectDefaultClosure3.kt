/*
 * Defers a Koin lookup of AdditionalUserConfig. The constructor only stores the callbacks, name,
 * scope and parameters. Each call to invoke resolves an instance through the Koin container
 * reached from those callbacks, and the declared result may be null.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.config.AdditionalUserConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

 class ProfileFragmentSpecialInlinedInjectDefaultClosure3 (  private val  callbacks: ComponentCallbacks, private val  name: String, private val  scope: Scope?, private val  parameters: ParameterDefinition) : Function0<AdditionalUserConfig?> {
        override fun invoke(): AdditionalUserConfig? =
                callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, AdditionalUserConfig::class, scope, parameters))
    }
