/*
 * Fetches a LogoutHandler from the Koin instance registry reachable through the component, using
 * the captured name, scope and parameters.
 */
package com.synotia.lemon.forum

import android.content.ComponentCallbacks
import com.synotia.lemon.login.LogoutHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ForumFragmentSpecialInlinedInjectDefaultClosure4(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?
) : () -> LogoutHandler {

    override fun invoke(): LogoutHandler {
        // Each call resolves again, and the cast throws if the registry hands back a different
        // type.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(
                name, LogoutHandler::class, scope, parameters
        )) as LogoutHandler
    }
}
