/*
 * Registers one shared CredentialSafePreM, built with the Android context, for every injection of
 * CredentialSafe.
 */
package com.synotia.lemon.login

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val credentialsDI = module {
    single<CredentialSafe> { CredentialSafePreM(androidContext()) }
}
