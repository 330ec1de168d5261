/*
 * Returns a SeminarVenueTrainersDao whenever invoked, built by resolving an InstanceRequest made
 * of the stored name, nullable scope and parameters in the Koin registry of the held component
 * callbacks.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure8(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition) : () -> SeminarVenueTrainersDao {
    override fun invoke(): SeminarVenueTrainersDao {
        // The callbacks object is the only route to the container, so its Koin context must be
        // available when invoke runs.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(this.name, SeminarVenueTrainersDao::class, this.scope, this.parameters))
    }
}
