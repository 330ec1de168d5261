/*
 * Wraps a Koin lookup as a function: invoke reaches Koin through the stored callbacks and resolves
 * a ContentStatusProvider by stored name, optional scope and parameters.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.content.ContentStatusProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure7(
        internal val callbacks: ComponentCallbacks,
        internal val name: String,
        internal val scope: Scope?,
        internal val parameters: ParameterDefinition
) : () -> ContentStatusProvider {

    override fun invoke(): ContentStatusProvider {
        // Resolution runs on each call, not at construction; whether calls share one instance
        // depends on its Koin definition.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, ContentStatusProvider::class, scope, parameters))
    }
}
