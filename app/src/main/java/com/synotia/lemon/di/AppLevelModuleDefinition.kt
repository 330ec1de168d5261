/*
 * Declares the Koin container for app-wide objects: all entries but WorkManager are single, so
 * each is built once on first request and then reused, while WorkManager is a factory. Each get()
 * is filled by the definition whose bound type matches the parameter, so declaration order does
 * not matter, but every requested type must resolve to exactly one definition.
 */
package com.synotia.lemon.di

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.preference.PreferenceManager

import androidx.work.WorkManager

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.config.BuildInfo
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.content.RatingManager
import com.synotia.lemon.course.CourseManager
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.download.LemonContentManager
import com.synotia.lemon.download.LemonDownloadAllManager
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.images.Images
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.HttBodyPersistencePrefsUtil
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonNoCookieApi
import com.synotia.lemon.profile.UserDataCleaner
import com.synotia.lemon.push.PushManager
import com.synotia.lemon.training.LemonTrainingManager
import com.synotia.lemon.user.DeviceUUIDManager
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider

import okhttp3.CookieJar

import org.koin.dsl.module.module

/**
 * module for the application level dependencies
 */
val appLevelModule = module {
    single { ClientConfig(get(), get()) }
    single { Gson() }
    single { BackendConfig(get(), get()) }
    // Exposes the AssetManager of the Context in the container so classes can take it as a
    // constructor argument.
    single { get<Context>().assets }
    // getSystemService returns an untyped object, so the cast is what binds this entry under
    // ConnectivityManager and lets typed get() calls find it.
    single {
        get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    single { UserDataProvider(get()) }
    single { AdditionalUserConfig(get()) }
    // The explicit type argument resolves the default SharedPreferences defined further down in
    // this module.
    single { MandantDataProvider(get<SharedPreferences>()) }
    single { BuildInfo() }
    single { DeviceUUIDManager(get()) }
    single { DownloadDialogManager(get(), get(), get()) }
    single { LemonDownloadManager(get(), get()) }
    single { LemonDownloadAllManager(get(), get()) }
    single { LemonContentManager(get(), get()) }
    single { ContentManager(get(), get()) }
    single { NetworkManager(get(), get(), get()) }
    single { LemonApi(get()) }
    single { LemonNoCookieApi(get()) }
    single { LemonTrainingManager() }
    // Uses the same cast pattern as the connectivity entry, here binding the system
    // DownloadManager.
    single { get<Context>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    single { RatingManager(get(), get(), get(), get()) }
    single { ContentStatusProvider(get(), get()) }
    single { UserDataCleaner(get()) }
    single { NetworkState(get()) }
    // This is the default preferences file of the Context, and every definition asking for
    // SharedPreferences receives this one instance.
    single { PreferenceManager.getDefaultSharedPreferences(get<Context>()) }
    single { CourseManager(get(), get(), get()) }
    single { Images() }
    // As a factory, WorkManager.getInstance runs again on every injection instead of being cached
    // by Koin.
    factory {
        WorkManager.getInstance(get())
    }

    single { LemonNavigator(get(), get(), get()) }
    single { LemonAssetNavigator(get(), get(), get(), get(), get()) }
    single { PushManager(get()) }
    // The cast binds the jar under the OkHttp CookieJar type. Its first argument is the
    // CookieCache from the next entry, and its cookies are persisted to SharedPreferences through
    // the persistor.
    single { PersistentCookieJar(get(), SharedPrefsCookiePersistor(get<Context>())) as CookieJar }
    // The cache is bound as CookieCache so that the cookie jar above can receive it by type.
    single { SetCookieCache() as CookieCache }
    single { HttBodyPersistencePrefsUtil(get()) }
}
