/*
 * Provides a CourseManager, a type from this same package, by resolving it through Koin each time
 * the closure is invoked.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure4(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> CourseManager {

    /**
     * The Koin container comes from the stored callbacks; the name, scope and parameters fill the
     * request unchanged.
     */
    override fun invoke(): CourseManager = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    CourseManager::class,
                    scope,
                    parameters
            )
    )
}
