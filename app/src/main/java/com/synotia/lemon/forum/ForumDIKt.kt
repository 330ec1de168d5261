/*
 * Koin module declaring two singleton beans; ForumPresenter's get() resolves the ForumUrlProvider
 * bean, whose own dependencies are likewise resolved by type.
 */
@file:JvmName("ForumDIKt")

package com.synotia.lemon.forum

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.applicationContext

val forumDI: (KoinContext) -> ModuleDefinition = applicationContext {
    bean {
        ForumUrlProvider(
            context = get(),
            networkConfig = get(),
            userDataProvider = get()
        )
    }
    bean {
        ForumPresenter(
            forumUrlProvider = get()
        )
    }
}
