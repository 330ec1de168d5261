/*
 * Koin module exposing one shared custom-scheme deep link handler.
 */
package com.synotia.lemon.deeplink

import org.koin.dsl.module.module

val deepLinkDI = module {
    // get() resolves the constructor argument from the Koin graph.
    single { CustomSchemeUrlDeepLinkHandler(get()) }
}
