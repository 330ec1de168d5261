/*
 * Produces the CertificateDao for Koin by resolving AppDatabase through the module's registry and
 * asking it for the DAO.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.CertificateDao
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

internal class PersistenceDIPersistenceDIClosure1x12(private val module: ModuleDefinition): (ParameterList) -> CertificateDao {
    /**
     * Its ParameterList is ignored, and a failed cast to AppDatabase surfaces as a
     * ClassCastException from invoke.
     */
    override fun invoke(it: ParameterList) = (module.koinContext.instanceRegistry.resolve(
            InstanceRequest("", AppDatabase::class, null, emptyParameterDefinition())
    ) as AppDatabase).certificateDao()
}
