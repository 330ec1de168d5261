/*
 * Koin module wiring the default-login classes, exposed through getDefaultLoginDI.
 */
package com.synotia.lemon.login

import org.koin.dsl.module.module

private val defaultLoginDI = module {
    single {
        DefaultLogin(get(), get(), get(), get())
    }
    // factory creates a new presenter on each request, while both singles are shared.
    factory{
        DefaultOverlayPresenter(get())
    }
    single<DefaultLoginInfoDialog> {
        DefaultLoginInfoDialog(get(), get())
    }
}

fun getDefaultLoginDI() = defaultLoginDI
