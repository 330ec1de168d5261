/*
 * Resolves a LemonDownloadManager on demand: each invoke fetches Koin's instance registry through
 * the component and requests that type with the captured name, scope and parameters.
 */
package com.synotia.lemon

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class LemonActivitySpecialInlinedInjectDefaultClosure15(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> com.synotia.lemon.download.LemonDownloadManager {
    override fun invoke(): com.synotia.lemon.download.LemonDownloadManager {
        val instanceRegistry = callbacks.getKoin().instanceRegistry
        val instanceRequest = InstanceRequest(name, com.synotia.lemon.download.LemonDownloadManager::class, scope, parameters)

        // The declared return type is non-null, so a missing definition ends in failure rather
        // than a null manager.
        return instanceRegistry.resolve(instanceRequest)
    }

}
