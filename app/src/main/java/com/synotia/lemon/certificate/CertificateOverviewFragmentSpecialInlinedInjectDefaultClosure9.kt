/*
 * Fetches an OfflineCallSender from Koin each time it is invoked, reaching the container through
 * the given ComponentCallbacks and using the stored name and scope.
 */
package com.synotia.lemon.certificate

import android.content.ComponentCallbacks

import com.synotia.lemon.network.offline.OfflineCallSender

import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the dependency from Koin when [invoke] is called.
 */
class CertificateOverviewFragmentSpecialInlinedInjectDefaultClosure9(
  private val callbacks: ComponentCallbacks,
  private val name: String?,
  private val scope: Scope,
  private val parameters: (() -> ParametersHolder)?
) : Function0 <com.synotia.lemon.network.offline.OfflineCallSender?> {
  override operator fun invoke(): com.synotia.lemon.network.offline.OfflineCallSender? {
    // Nothing is cached, so every call repeats the registry lookup; the optional parameter
    // supplier is forwarded uncalled.
    return callbacks.getKoin().instanceRegistry.resolve(
        InstanceRequest(name, OfflineCallSender::class, scope, parameters))
  }
}
