// Stand-in for Koin 1.0.x's androidContext(): the context given to startKoin.
package org.koin.android.ext.koin

import android.content.Context
import org.koin.dsl.context.ModuleDefinition

fun ModuleDefinition.androidContext(): Context = koinContext.androidContext
