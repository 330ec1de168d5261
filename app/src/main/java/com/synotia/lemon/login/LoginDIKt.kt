package com.synotia.lemon.login

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

public val loginDI: (KoinContext) -> ModuleDefinition = module {
    single {
        LoginManager(
            lemonApi = get(),
            backendConfig = get(),
            userDataProvider = get(),
            additionalUserConfig = get(),
            mandantDataProvider = get(),
            coursesAndContentsPersister = get(),
            deviceUUIDManager = get(),
            lemonDownloadManager = get(),
            httBodyPersistencePrefsUtil = get(),
            defaultLogin = get(),
            networkState = get()
        )
    }

    single {
        LoginPresenter(
            loginManager = get(),
            defaultLogin = get(),
            contentDownloader = get(),
            lemonCertificateManager = get(),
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

    single { RegisterForm(clientConfig = get()) }

}
