/*
 * Obtains a ContentDownloader from Koin by resolving a request keyed on the stored name, scope and
 * parameters.
 */
package com.synotia.lemon.training

import android.content.ComponentCallbacks

import com.synotia.lemon.content.ContentDownloader

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

/**
 * Holds no downloader itself, only what is needed to ask the container for one.
 */
class TrainingActivitySpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope?,
    private val parameters: ParameterDefinition
) : () -> ContentDownloader {
    /**
     * The registry is consulted on every call, so results are not memoised by this class.
     */
    override fun invoke(): ContentDownloader =
        callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, ContentDownloader::class, scope, parameters)
        )
}
