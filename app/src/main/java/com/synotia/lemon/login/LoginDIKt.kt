/*
 * Declares a Koin module that registers the login classes as singletons, each built from
 * dependencies that get() resolves by type from the Koin graph.
 */
package com.synotia.lemon.login

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

/**
 * Nothing is built when this value is defined; singles are created lazily on first request once
 * the module is loaded.
 */
public val loginDI: (KoinContext) -> ModuleDefinition = module {
    single {
        LoginManager(
            networkApi = get(),
            backendConfig = get(),
            userDataProvider = get(),
            additionalUserConfig = get(),
            mandantDataProvider = get(),
            persister = get(),
            deviceUUIDManager = get(),
            downloadManager = get(),
            httpBodyPersistencePrefsUtil = get(),
            defaultLogin = get(),
            networkState = get()
        )
    }

    // Its loginManager argument resolves to the single LoginManager declared above, so the
    // presenter shares that instance.
    single {
        LoginPresenter(
            loginManager = get(),
            defaultLogin = get(),
            contentDownloader = get(),
            certificateManager = get(),
            userDataProvider = get(),
            contentRepository = get()

        )
    }

    single {
        LogoutHandler(
            userDataCleaner = get(),
            userDataProvider = get(),
            networkManager = get(),
            defaultLogin = get()
        )
    }

    // Resolution of config fails at first request unless a loaded module defines a matching type.
    single { RegisterForm(config = get()) }

}
