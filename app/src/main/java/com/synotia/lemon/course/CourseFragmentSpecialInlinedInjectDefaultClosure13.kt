/*
 * Resolves a QuestionDao through Koin whenever invoked, using the component callbacks to reach the
 * container and the stored name, scope and parameters to shape the request.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.QuestionDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure13(
        private val callbacks: ComponentCallbacks,
        private val name: String?,
        private val scope: Scope,
        private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> QuestionDao {

    /**
     * Nothing from earlier calls is reused; each invoke builds a new InstanceRequest.
     */
    override fun invoke(): QuestionDao = callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                    name,
                    QuestionDao::class,
                    scope,
                    parameters
            )
    )
}
