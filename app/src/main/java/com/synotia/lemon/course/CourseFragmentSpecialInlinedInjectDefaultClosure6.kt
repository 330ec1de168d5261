/*
 * Wraps a Koin lookup as a function: invoke reaches Koin through the stored callbacks and resolves
 * a DownloadDialogManager by stored name, optional scope and parameters.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.download.DownloadDialogManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure6(
        internal val callbacks: ComponentCallbacks,
        internal val name: String,
        internal val scope: Scope?,
        internal val parameters: ParameterDefinition
) : () -> DownloadDialogManager {

    override fun invoke(): DownloadDialogManager {
        // Nothing resolves at construction, so a missing binding surfaces only when called;
        // sharing depends on its Koin definition.
        return callbacks.getKoin().instanceRegistry.resolve(InstanceRequest(name, DownloadDialogManager::class, scope, parameters))
    }
}
