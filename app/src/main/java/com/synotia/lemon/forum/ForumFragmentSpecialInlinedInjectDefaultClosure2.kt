/*
 * Supplies a LemonDownloadManager by asking the Koin instance registry of the given component,
 * with the stored name, scope and parameters.
 */
package com.synotia.lemon.forum

import android.content.ComponentCallbacks
import com.synotia.lemon.download.LemonDownloadManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ForumFragmentSpecialInlinedInjectDefaultClosure2(
        private val callbacks: ComponentCallbacks,
        private val name: String,
        private val scope: Scope?,
        private val parameters: ParametersDefinition?
) : () -> LemonDownloadManager {

    override fun invoke(): LemonDownloadManager {
        // Each invoke repeats the registry lookup; a result of another type makes the cast throw a
        // ClassCastException.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(
                name, LemonDownloadManager::class, scope, parameters
        )) as LemonDownloadManager
    }
}
