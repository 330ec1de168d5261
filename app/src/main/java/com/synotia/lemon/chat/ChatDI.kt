/*
 * Registers the chat feature's Koin bindings, resolving each dependency from other modules by
 * type.
 */
package com.synotia.lemon.chat

import android.content.Context
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.UserDao
import com.synotia.lemon.user.UserDataProvider
import org.koin.dsl.module.module

val chatDI = module {
    // A single binding shares one instance across every injection for the Koin context's lifetime.
    single { ChatRepository(get<UserDataProvider>(), get<BackendConfig>()) }

    single { UserManager(get<UserDao>(), get<UserDataProvider>(), get<NetworkManager>()) }

    single { DateFormatter(get<Context>()) }

    // A factory builds a new view model on each injection, but its repository, network manager and
    // user manager stay shared singletons.
    factory {
        ChatViewModel(
            get<ChatRepository>(),
            get<NetworkManager>(),
            get<UserManager>()
        )
    }
}
