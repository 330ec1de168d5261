package com.synotia.lemon.persistence

import android.content.Context
import androidx.room.Room
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

val persistenceDI: (KoinContext) -> ModuleDefinition = module(definition = PersistenceDIPersistenceDIClosure)

fun createDb(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
        .fallbackToDestructiveMigration()
        .build()
