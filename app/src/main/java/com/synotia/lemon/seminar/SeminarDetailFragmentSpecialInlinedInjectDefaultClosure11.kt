/*
 * Supplies a SeminarMaterialsDao from Koin when invoked, so it can serve as a lazy injection
 * initializer.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SeminarDetailFragmentSpecialInlinedInjectDefaultClosure11(private val callbacks: ComponentCallbacks, private val name: String?, private val scope: Scope, private val parameters: (() -> ParametersHolder)?) : Function0<SeminarMaterialsDao> {
    override fun invoke(): SeminarMaterialsDao {
        // Each call builds a new InstanceRequest from the stored name, scope and parameters and
        // asks the instance registry for that type.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, SeminarMaterialsDao::class, scope, parameters))
    }
}
