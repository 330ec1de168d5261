/*
 * Supplies an AdditionalUserConfig from Koin: invoke reaches the container through the component
 * callbacks and resolves the class there.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.config.AdditionalUserConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure2(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> AdditionalUserConfig {

    /**
     * The request combines AdditionalUserConfig::class with the constructor's name, scope and
     * optional parameter supplier, all passed without change; the result is returned, not stored.
     */
    override fun invoke(): AdditionalUserConfig = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    AdditionalUserConfig::class,
                    scope,
                    parameters
            )
    )
}
