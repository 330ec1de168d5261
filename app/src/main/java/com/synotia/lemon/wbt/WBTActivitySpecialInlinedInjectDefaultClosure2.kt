/*
 * Provides SharedPreferences on demand: each invoke asks the component's Koin instance registry
 * for an instance that matches the stored name, scope and parameters factory.
 */
package com.synotia.lemon.wbt

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WBTActivitySpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks, private val name: String?, private val scope: Scope, private val parameters: (() -> ParametersHolder)?) : Function0<SharedPreferences?> {
    override fun invoke(): SharedPreferences? {
        // Nothing is cached here, so every call resolves again.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, SharedPreferences::class, scope, parameters))
    }
}
