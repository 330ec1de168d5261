/*
 * Registers news dependencies with Koin: each request builds new view models, while all consumers
 * share one NewsManager.
 */
package com.synotia.lemon.news.di

import com.synotia.lemon.news.NewsViewModel
import com.synotia.lemon.news.detail.NewsDetailViewModel
import com.synotia.lemon.news.detail.internal.NewsManager
import org.koin.dsl.module.module

val newsDI = module {
    factory { NewsViewModel(get(), get()) }
    factory { NewsDetailViewModel(get()) }
    single { NewsManager(get(), get(), get(), get(), get()) }
}
