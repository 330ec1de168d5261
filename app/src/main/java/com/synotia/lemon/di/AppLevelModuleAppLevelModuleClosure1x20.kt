/*
 * Obtains the platform DownloadManager by resolving a Context from the Koin registry and asking it
 * for the download system service.
 */
package com.synotia.lemon.di

import android.app.DownloadManager
import android.content.Context

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

/**
 * Factory for [DownloadManager]
 */

internal class AppLevelModuleAppLevelModuleClosure1x20(private val thisModule: ModuleDefinition): Function1<ParameterList, DownloadManager> {
    override fun invoke(it: ParameterList): DownloadManager {
        // getSystemService can return null, and the cast to the non-null DownloadManager type then
        // throws, as it also does if the returned service has another type.
        return (((thisModule.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                Context::class,
                null,
                emptyParameterDefinition()
            )
        ) as Context).getSystemService(Context.DOWNLOAD_SERVICE)) as DownloadManager)
    }
}
