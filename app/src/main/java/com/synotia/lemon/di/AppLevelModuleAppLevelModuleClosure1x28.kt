/*
 * Supplies WorkManager for the Context resolved from the container.
 */
package com.synotia.lemon.di

import android.content.Context
import androidx.work.WorkManager
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x28(
    private val module: ModuleDefinition
) : (ParameterList) -> WorkManager {
    override fun invoke(p: ParameterList): WorkManager {
        val context = module.get<Context>()
        // getInstance returns the process-wide WorkManager rather than creating one per call.
        return WorkManager.getInstance(context)
    }
}
