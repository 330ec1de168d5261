/*
 * Resolves a VenueDao on each invocation by handing the stored name, optional scope and parameters
 * to the instance registry of the Koin container that the component callbacks expose.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.seminar.VenueDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure7(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition) : () -> VenueDao {
    override fun invoke(): VenueDao {
        // Only the requested type differs from the sibling functions; the resolution path is the
        // same.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(this.name, VenueDao::class, this.scope, this.parameters))
    }
}
