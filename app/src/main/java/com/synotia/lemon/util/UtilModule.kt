/*
 * Koin module supplying single shared instances of utility helpers.
 */
package com.synotia.lemon.util

import org.koin.dsl.module.module

val utilModule = module {
    single { DateProvider() }
    // Callers asking for Logging get the no-op implementation.
    single<Logging> { NoOpLogging() }
    single { OrientationLock() }
    single { LanguageProvider() }
}
