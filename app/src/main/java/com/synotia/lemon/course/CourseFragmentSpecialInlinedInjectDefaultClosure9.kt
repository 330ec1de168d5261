/*
 * Wraps a Koin lookup as a function: invoke reaches Koin through the stored callbacks and resolves
 * a ContentApprovalRequestDao by stored name, optional scope and parameters.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure9(
        internal val callbacks: ComponentCallbacks,
        internal val name: String,
        internal val scope: Scope?,
        internal val parameters: ParameterDefinition
) : () -> ContentApprovalRequestDao {

    override fun invoke(): ContentApprovalRequestDao {
        // The lookup runs on every call rather than at construction; whether calls share one
        // instance depends on its Koin definition.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, ContentApprovalRequestDao::class, scope, parameters))
    }
}
