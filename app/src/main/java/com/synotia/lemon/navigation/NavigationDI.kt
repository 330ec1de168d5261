/*
 * Koin module declaring singleton toolbar and bottom bar managers, which the navigation
 * interceptor receives through get().
 */
package com.synotia.lemon.navigation

import org.koin.dsl.module.module

val navigationDI = module {

    single { ToolBarManager() }

    single { BottomBarManager() }

    single {

        // clientConfig is not declared in this module, so Koin must resolve it from another loaded
        // module.
        NavigationInterceptor(
            toolbarManager = get(),
            bottomBarManager = get(),
            clientConfig = get(),
        )
    }
}
