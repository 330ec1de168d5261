/*
 * Resolves a LemonAssetNavigator from the Koin instance registry reached through the given
 * ComponentCallbacks. The lookup uses the stored name, scope and parameters, and it runs on every
 * invoke call.
 */
package com.synotia.lemon.home

import android.content.ComponentCallbacks
import com.synotia.lemon.navigation.LemonAssetNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class HomeFragmentSpecialInlinedInjectDefaultClosure3(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : kotlin.jvm.functions.Function0<LemonAssetNavigator?> {
    /**
     * Nothing is stored here, so each call asks the registry again and returns its possibly null
     * result unchanged to the caller.
     */
    override fun invoke():LemonAssetNavigator? {
        return(callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name,LemonAssetNavigator::class, scope, parameters)));
    }
}
