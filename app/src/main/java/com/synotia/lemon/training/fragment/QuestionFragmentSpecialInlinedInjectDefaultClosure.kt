/*
 * Wraps a Koin lookup of LemonTrainingManager as a no-argument function; its stored name, scope
 * and parameters are used only when it is invoked.
 */
package com.synotia.lemon.training.fragment

import android.content.ComponentCallbacks
import com.synotia.lemon.training.LemonTrainingManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class QuestionFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> LemonTrainingManager {
    override fun invoke(): LemonTrainingManager {
        // No result is kept in this class, so each invocation asks the registry again.
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, LemonTrainingManager::class, scope, parameters)
        )
    }
}
