package com.synotia.lemon.persistence

import org.koin.dsl.module.module

val persistenceDI = module {
    single { DbCleaner(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { CoursesAndContentsPersister(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { SeminarPersister(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { createAppDatabse(get()) }
    single { get<AppDatabase>().getContentFinishedDao() }
    single { get<AppDatabase>().getContentModeDao() }
    single { get<AppDatabase>().getCourseDao() }
    single { get<AppDatabase>().getNewsDao() }
    single { get<AppDatabase>().getNewsSeenDao() }
    single { get<AppDatabase>().getUserDao() }
    single { get<AppDatabase>().getQuestionDao() }
    single { get<AppDatabase>().getCertificateDao() }
    single { get<AppDatabase>().getUserContentDao() }
    single { get<AppDatabase>().getContentApprovalRequestDao() }
    single { get<AppDatabase>().getFavoriteDao() }
    single { get<AppDatabase>().getCustomerSeminarsDao() }
    single { get<AppDatabase>().getSeminarFolderDao() }
    single { get<AppDatabase>().getSeminarMaterialsDao() }
    single { get<AppDatabase>().getSeminarsDao() }
    single { get<AppDatabase>().getSeminarVenuesDao() }
    single { get<AppDatabase>().getSeminarVenueTrainersDao() }
    single { get<AppDatabase>().getTrainerDao() }
    single { get<AppDatabase>().getVenueDao() }
    single { get<AppDatabase>().getPointsEarnedForSeminarsDao() }
    single { get<AppDatabase>().getAssetDao() }
    single { get<AppDatabase>().getCategoryDao() }
    single { get<AppDatabase>().getCourseContentJoinDao() }
    single { get<AppDatabase>().getOfflineNetworkCallDao() }
    single { get<AppDatabase>().getSearchDao() }

    single { createFullSearchDatabase(get()) }

    single { OverviewRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
