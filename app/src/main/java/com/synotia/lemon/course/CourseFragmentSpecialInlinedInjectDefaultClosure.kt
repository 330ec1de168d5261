/*
 * Supplies a ContentRepository on demand: each invoke asks the Koin instance reached through the
 * stored component callbacks to resolve one.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.ContentRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure(
  private val callbacks: ComponentCallbacks,
  private val name: String?,
  private val scope: Scope,
  private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> ContentRepository {

  /**
   * The name, scope and optional parameter supplier go into the request unchanged, and no result
   * is kept between calls.
   */
  override fun invoke(): ContentRepository = callbacks.getKoin().instanceRegistry.resolve(
      InstanceRequest(
          name,
          ContentRepository::class,
          scope,
          parameters
      )
  )
}
