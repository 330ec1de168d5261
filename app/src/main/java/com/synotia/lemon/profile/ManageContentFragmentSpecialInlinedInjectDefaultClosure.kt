/*
 * When invoked, resolves a DownloadDialogManager from the Koin container reached through the given
 * component callbacks, using the optional qualifier name, scope and parameters supplied at
 * construction.
 */
package com.synotia.lemon.profile

import android.content.ComponentCallbacks
import com.synotia.lemon.download.DownloadDialogManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ManageContentFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val name: String?,
    private val scope: Scope?,
    private val parameters: ParametersDefinition?
) : (() -> Any?) {
    override fun invoke(): DownloadDialogManager {
        // No instance is kept in this object; each invocation builds a new request and asks Koin's
        // instance registry again.
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(
                name,
                DownloadDialogManager::class,
                scope,
                parameters
            )
        )
    }
}
