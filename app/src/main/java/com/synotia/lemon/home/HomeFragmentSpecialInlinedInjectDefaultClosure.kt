/*
 * Resolves a ClientConfig from the Koin instance registry reached through the given
 * ComponentCallbacks. The lookup uses the stored name, scope and parameters, and it runs on every
 * invoke call.
 */
package com.synotia.lemon.home

import android.content.ComponentCallbacks
import com.synotia.lemon.config.ClientConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class HomeFragmentSpecialInlinedInjectDefaultClosure(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : kotlin.jvm.functions.Function0<ClientConfig?> {
    /**
     * Nothing is stored here, so each call asks the registry again and returns its possibly null
     * result unchanged.
     */
    override fun invoke():ClientConfig? {
        return(callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name,ClientConfig::class, scope, parameters)));
    }
}
