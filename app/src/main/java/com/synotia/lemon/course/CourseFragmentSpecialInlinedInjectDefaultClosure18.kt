/*
 * Function object producing a ContentManager; invoke fetches the Koin container through the
 * captured callbacks and asks its registry to resolve that class.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.content.ContentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure18(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> ContentManager {

    /**
     * No instance is held between calls, so two invokes each run their own resolution with the
     * same name, scope and parameters.
     */
    override fun invoke(): ContentManager = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    ContentManager::class,
                    scope,
                    parameters
            )
    )
}
