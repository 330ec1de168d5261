/*
 * Resolves a DateFormatter from Koin on each call. It builds an InstanceRequest from the stored
 * name, the optional scope and the parameter supplier, and resolves it against the Koin instance
 * reached through the given ComponentCallbacks.
 */
package com.synotia.lemon.chat

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

class ChatListFragmentSpecialInlinedInjectDefaultClosure(private val callbacks: ComponentCallbacks,
                                                         private val name: String,
                                                         private val scope: Scope?,
                                                         private val parameters: () -> ParameterList)
    : Function0<DateFormatter?> {

    /**
     * Nothing is cached, so every call resolves again. The declared result is nullable.
     */
    override fun invoke(): DateFormatter? {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, DateFormatter::class, scope, parameters))
    }
}
