/*
 * Looks up a LemonNavigator in Koin on every call, reaching the container through the held
 * ComponentCallbacks.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.navigation.LemonNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure15(
  private val callbacks: ComponentCallbacks,
  private val name: String?,
  private val scope: Scope,
  private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> LemonNavigator {

  /**
   * Returns whatever the registry resolves for this class, name and scope; the closure itself
   * stores no instance.
   */
  override fun invoke(): LemonNavigator = callbacks.getKoin().instanceRegistry.resolve(
      InstanceRequest(
          name,
          LemonNavigator::class,
          scope,
          parameters
      )
  )
}
