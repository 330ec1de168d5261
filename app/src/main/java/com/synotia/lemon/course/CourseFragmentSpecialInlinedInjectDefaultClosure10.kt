/*
 * Function object that yields a CacheManager by asking the Koin container of the held
 * ComponentCallbacks for it on every call.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.content.CacheManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure10(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> CacheManager {

    /**
     * A null name or a null parameters supplier is passed as is into the InstanceRequest, and the
     * resolved instance is returned without being stored here.
     */
    override fun invoke(): CacheManager = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    CacheManager::class,
                    scope,
                    parameters
            )
    )
}
