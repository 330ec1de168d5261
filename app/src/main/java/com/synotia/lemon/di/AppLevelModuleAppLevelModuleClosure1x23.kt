/*
 * Builds a UserDataCleaner by resolving a DbCleaner and a CertificateOpener from the enclosing
 * module definition and passing them to its constructor.
 */
package com.synotia.lemon.di

import com.synotia.lemon.certificate.CertificateOpener
import com.synotia.lemon.persistence.DbCleaner
import com.synotia.lemon.profile.UserDataCleaner
import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

internal class AppLevelModuleAppLevelModuleClosure1x23(
    private val module: ModuleDefinition
) : (ParameterList) -> UserDataCleaner {
    override fun invoke(p: ParameterList): UserDataCleaner {
        val cleaner = module.get<DbCleaner>()
        val certificateOpener = module.get<CertificateOpener>()
        // The constructor takes the database cleaner first and the certificate opener second.
        return UserDataCleaner(cleaner, certificateOpener)
    }
}
