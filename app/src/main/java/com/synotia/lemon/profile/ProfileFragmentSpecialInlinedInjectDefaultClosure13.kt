/*
 * Defers fetching a CourseDao from the Koin container, reached through the given component
 * callbacks, until the closure is called, using the stored name, scope and parameters.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks

import com.synotia.lemon.persistence.dao.CourseDao

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class ProfileFragmentSpecialInlinedInjectDefaultClosure13(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : () -> CourseDao {
    /**
     * Each call builds a new InstanceRequest from those fields plus the CourseDao class and passes
     * it to the instance registry's resolve; constructing the closure performs no lookup.
     */
    override operator fun invoke(): CourseDao = this.callbacks.getKoin()
            .instanceRegistry
            .resolve(
                    InstanceRequest(
                            this.name,
                            CourseDao::class,
                            this.scope,
                            this.parameters
                    )
            )
}
