// Stand-in for Koin 1.0.x's koin-android: startKoin from the Application, getKoin() and inject() on Android components.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

fun Application.startKoin(application: Application, modules: List<Module>) {
    val koinContext = KoinContext(application)
    // Only Context is bound here; Koin also binds the Application, which its androidApplication()
    // resolves.
    koinContext.instanceRegistry.declare(Context::class, "", true) { application }
    StandAloneContext.koinContext = koinContext
    modules.forEach { it(koinContext) }
}

fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.koinContext

inline fun <reified T : Any> ComponentCallbacks.inject(name: String = "", scope: Scope? = null, noinline parameters: ParameterDefinition = emptyParameterDefinition()) =
    lazy { getKoin().get<T>(name, scope, parameters) }
