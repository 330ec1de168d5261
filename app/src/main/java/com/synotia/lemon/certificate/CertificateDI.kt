/*
 * Registers the certificate classes with Koin: generator and manager as single shared instances,
 * the opener created anew per request, all arguments resolved by get().
 */
package com.synotia.lemon.certificate

import org.koin.dsl.module.module

val certificateDI = module {
    single {
        CertificateGenerator(
            get(),
            get(), get(), get()
        )
    }
    single {
        LemonCertificateManager(
            get(), get(), get(), get(),
            get(), get(), get(), get(), get()
        )
    }
    factory {
        CertificateOpener(
            get(), get()
        )
    }
}
