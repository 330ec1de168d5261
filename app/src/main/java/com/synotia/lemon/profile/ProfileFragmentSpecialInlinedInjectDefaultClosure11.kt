/*
 * Defers fetching an AssetDao from the Koin container, reached through the given component
 * callbacks, until the closure is called, using the stored name, scope and parameters.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks

import com.synotia.lemon.persistence.dao.AssetDao

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class ProfileFragmentSpecialInlinedInjectDefaultClosure11(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition
) : () -> AssetDao {
    /**
     * Each call builds a new InstanceRequest from those fields plus the AssetDao class and passes
     * it to the instance registry's resolve; constructing the closure performs no lookup.
     */
    override operator fun invoke(): AssetDao = this.callbacks.getKoin()
            .instanceRegistry
            .resolve(
                    InstanceRequest(
                            this.name,
                            AssetDao::class,
                            this.scope,
                            this.parameters
                    )
            )
}
