/*
 * Supplier of the ClientConfig, looked up on each invoke in the Koin registry reached through the
 * component callbacks.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.config.ClientConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val name: String?,
    private val scope: Scope,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> ClientConfig {

  /**
   * Nothing is resolved at construction; the request built here carries the stored name, scope and
   * optional parameters.
   */
  override fun invoke(): ClientConfig = callbacks.getKoin().instanceRegistry.resolve(
      InstanceRequest(
          name,
          ClientConfig::class,
          scope,
          parameters
      )
  )
}
