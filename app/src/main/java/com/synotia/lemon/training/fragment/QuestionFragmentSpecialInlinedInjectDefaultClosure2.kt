/*
 * Wraps a Koin lookup of TrainingManager as a no-argument function; the name, nullable scope and
 * parameters are held until invoke builds the request.
 */
package com.synotia.lemon.training.fragment

import android.content.ComponentCallbacks
import com.synotia.lemon.training.TrainingManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class QuestionFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> TrainingManager {
    override fun invoke(): TrainingManager {
        // Nothing is stored between calls, so every invocation resolves again.
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, TrainingManager::class, scope, parameters)
        )
    }
}
