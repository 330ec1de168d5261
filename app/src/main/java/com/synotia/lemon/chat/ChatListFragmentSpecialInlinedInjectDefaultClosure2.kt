/*
 * Resolves a LemonNavigator from Koin on each call. It builds an InstanceRequest from the stored
 * name, the optional scope and the parameter supplier, and resolves it through the instance
 * registry of the Koin container reached via the ComponentCallbacks.
 */
package com.synotia.lemon.chat

import android.content.ComponentCallbacks

import com.synotia.lemon.navigation.LemonNavigator

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

class ChatListFragmentSpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks,
                                                          private val name: String,
                                                          private val scope: Scope?,
                                                          private val parameters: () -> ParameterList)
    : Function0<LemonNavigator?> {

    /**
     * Nothing is cached, so repeated calls repeat the lookup. The declared result is nullable.
     */
    override fun invoke(): LemonNavigator? {
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, LemonNavigator::class, scope, parameters))
    }
}
