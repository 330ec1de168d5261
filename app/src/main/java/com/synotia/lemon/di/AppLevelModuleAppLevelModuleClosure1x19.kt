/*
 * Creates a new LemonTrainingManager on every call with no dependencies, ignoring its parameter
 * list; it holds no state, so one object serves all calls.
 */
package com.synotia.lemon.di

import com.synotia.lemon.training.LemonTrainingManager

import org.koin.core.parameter.ParameterList

/**
 * Factory for [LemonTrainingManager]
 */
internal object AppLevelModuleAppLevelModuleClosure1x19 : Function1<ParameterList, LemonTrainingManager> {
    override fun invoke(it: ParameterList): LemonTrainingManager {
        return LemonTrainingManager()
    }
}
