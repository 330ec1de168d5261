// Stand-in for Koin 1.0.x's module DSL: a Module declares its definitions into the KoinContext it is given.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

typealias Module = (KoinContext) -> ModuleDefinition

fun module(definition: ModuleDefinition.() -> Unit): Module = { koinContext -> ModuleDefinition(koinContext).apply(definition) }

fun applicationContext(definition: ModuleDefinition.() -> Unit): Module = module(definition)
