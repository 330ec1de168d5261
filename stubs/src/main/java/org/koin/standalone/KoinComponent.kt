// Stand-in for Koin 1.0.x's standalone API: the started KoinContext, and inject() for any KoinComponent.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.core.scope.Scope

object StandAloneContext {
    lateinit var koinContext: KoinContext
}

interface KoinComponent

inline fun <reified T : Any> KoinComponent.inject(name: String = "", scope: Scope? = null, noinline parameters: ParameterDefinition = emptyParameterDefinition()) =
    lazy { StandAloneContext.koinContext.get<T>(name, scope, parameters) }
