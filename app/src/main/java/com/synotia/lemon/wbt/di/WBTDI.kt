/*
 * Koin module supplying WBT view models and one shared WBTManager.
 */
package com.synotia.lemon.wbt.di

import com.synotia.lemon.wbt.WBTViewModel
import com.synotia.lemon.wbt.internal.WBTManager
import org.koin.dsl.module.module

val wbtDI = module {
    // New instance per request, with all six arguments resolved by type.
    factory { WBTViewModel(get(), get(), get(), get(), get(), get()) }

    single { WBTManager(get()) }

}
