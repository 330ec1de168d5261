/*
 * A deferred lookup: invoking it resolves a SeminarFolderDao from the Koin instance registry
 * reached through the component callbacks, using the stored qualifier name, scope and parameter
 * supplier.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks

import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SeminarFolderFragmentSpecialInlinedInjectDefaultClosure3(private val callbacks: ComponentCallbacks, private val name: String?, private val scope: Scope, private val parameters: (() -> ParametersHolder)?) : () -> Any? {
    /**
     * Resolution runs on each invoke call rather than at construction, and the parameter supplier
     * may be null.
     */
    override fun invoke(): Any? = callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, SeminarFolderDao::class, scope, parameters))
}
