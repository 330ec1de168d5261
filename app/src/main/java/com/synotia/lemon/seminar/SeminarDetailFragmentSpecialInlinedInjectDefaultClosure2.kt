/*
 * Resolves a LemonAssetNavigator from Koin on each call, using the Koin instance reached through
 * the given component callbacks.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.navigation.LemonAssetNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks, private val name: String?, private val scope: Scope, private val parameters: (() -> ParametersHolder)?) : Function0<LemonAssetNavigator> {
    override fun invoke(): LemonAssetNavigator {
        // The stored qualifier name, scope and optional parameter supplier go into the request
        // unchanged, and the result is typed as LemonAssetNavigator.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, LemonAssetNavigator::class, scope, parameters))
    }
}
