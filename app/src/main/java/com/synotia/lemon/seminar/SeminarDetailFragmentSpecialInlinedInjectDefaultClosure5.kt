/*
 * Resolves a SeminarsDao through the Koin registry of the held component callbacks, combining the
 * stored name, nullable scope and parameter definition into one InstanceRequest per call.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure5(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParameterDefinition) : () -> SeminarsDao {
    override fun invoke(): SeminarsDao {
        // The requested class is fixed to SeminarsDao, while name, scope and parameters come from
        // the constructor.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(this.name, SeminarsDao::class, this.scope, this.parameters))
    }
}
