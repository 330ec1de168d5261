/*
 * Defers getting a CustomerSeminarsDao from Koin until invoke is called. Each call reaches the
 * Koin container through the receiver and builds a fresh request from the stored name, scope and
 * parameters.
 */
package com.synotia.lemon.seminar

import android.content.ComponentCallbacks
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class SeminarFragmentSpecialInlinedInjectDefaultClosure4(private val receiver: ComponentCallbacks, private val name: String, private val scope: Scope?, private val parameters: ParameterDefinition) : Function0<CustomerSeminarsDao> {
   override operator fun invoke(): CustomerSeminarsDao {
      // The request carries the scope exactly as stored, including when it is null.
      return receiver.getKoin().instanceRegistry.resolve<CustomerSeminarsDao>(InstanceRequest(name, CustomerSeminarsDao::class, scope, parameters))
   }
}
