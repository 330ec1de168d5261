/*
 * Registers one Koin singleton TrainingManager, resolving its thirteen constructor arguments by
 * type.
 */
@file:JvmName("TrainingDIKt")

package com.synotia.lemon.training.di

import com.synotia.lemon.training.TrainingManager
import org.koin.dsl.module.module

val trainingDI = module {
  single { TrainingManager(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
