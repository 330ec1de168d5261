/*
 * Zero-argument supplier returning a LemonAssetNavigator looked up in the Koin instance registry
 * of the supplied component callbacks.
 */
package com.synotia.lemon.course

import android.content.ComponentCallbacks
import com.synotia.lemon.navigation.LemonAssetNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.scope.Scope

class CourseFragmentSpecialInlinedInjectDefaultClosure14(
  private val callbacks: ComponentCallbacks,
  private val name: String?,
  private val scope: Scope,
  private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : () -> LemonAssetNavigator {

  /**
   * Both the name and the parameters supplier may be null and are handed to the request unchanged.
   */
  override fun invoke(): LemonAssetNavigator = callbacks.getKoin().instanceRegistry.resolve(
      InstanceRequest(
          name,
          LemonAssetNavigator::class,
          scope,
          parameters
      )
  )
}
