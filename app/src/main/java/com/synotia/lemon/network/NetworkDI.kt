package com.synotia.lemon.network

import com.synotia.lemon.network.offline.OfflineCallSender
import com.synotia.lemon.network.offline.OfflineManager
import org.koin.dsl.module.module

/**
 * The module containing network classes
 */
val networkDI = module {

    /**
     * Manages the offline calls and local data, singleton
     */
    single { OfflineManager(get(), get(), get()) }

    /**
     * Attempts to resend the offline calls that could not be sent before, singleton
     */
    single { OfflineCallSender(get(), get(), get(), get()) }
}
