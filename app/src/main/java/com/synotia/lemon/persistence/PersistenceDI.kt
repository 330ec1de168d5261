/*
 * Declares the persistence layer's Koin module: one Room database, each DAO taken from it as its
 * own singleton, and the persisters, search database and overview repository. Their constructor
 * arguments are resolved by type. Every definition is single, so all consumers share one instance,
 * created on first get.
 */
package com.synotia.lemon.persistence

import android.content.Context
import androidx.room.Room
import com.synotia.lemon.search.FullSearchDatabase
import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.module.module

private val PersistenceDIPersistenceDIClosure: ModuleDefinition.() -> Unit = {
    single { DbCleaner(get()) }
    single { CoursesAndContentsPersister(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { SeminarPersister(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { createDb(get()) }
    single { get<AppDatabase>().contentFinishedDao() }
    single { get<AppDatabase>().contentModeDao() }
    single { get<AppDatabase>().courseDao() }
    single { get<AppDatabase>().newsDao() }
    single { get<AppDatabase>().newsSeenDao() }
    single { get<AppDatabase>().userDao() }
    single { get<AppDatabase>().questionDao() }
    single { get<AppDatabase>().certificateDao() }
    single { get<AppDatabase>().userContentDao() }
    single { get<AppDatabase>().contentApprovalRequestDao() }
    single { get<AppDatabase>().favoriteDao() }
    single { get<AppDatabase>().customerSeminarsDao() }
    single { get<AppDatabase>().seminarFolderDao() }
    single { get<AppDatabase>().seminarMaterialsDao() }
    single { get<AppDatabase>().seminarsDao() }
    single { get<AppDatabase>().seminarVenuesDao() }
    single { get<AppDatabase>().seminarVenueTrainersDao() }
    single { get<AppDatabase>().trainerDao() }
    single { get<AppDatabase>().venueDao() }
    single { get<AppDatabase>().pointsEarnedForSeminarsDao() }
    single { get<AppDatabase>().assetDao() }
    single { get<AppDatabase>().categoryDao() }
    single { get<AppDatabase>().courseContentJoinDao() }
    single { get<AppDatabase>().offlineNetworkCallDao() }
    single { get<AppDatabase>().searchDao() }

    single { FullSearchDatabase(get()) }

    single { OverviewRepository(get(), get(), get(), get(), get()) }
}

/**
 * Wraps the definitions above into a Koin module.
 */
val persistenceDI: (KoinContext) -> ModuleDefinition = module(definition = PersistenceDIPersistenceDIClosure)

fun createDb(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "app.db")
        .fallbackToDestructiveMigration()
        .build()
