// Stand-in for Koin's parameter types (1.0.x names, and the 2.x/3.x names some callers import): what a definition receives.
package org.koin.core.parameter

class ParameterList

typealias ParameterDefinition = () -> ParameterList
typealias ParametersHolder = ParameterList
typealias ParametersDefinition = ParameterDefinition

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
