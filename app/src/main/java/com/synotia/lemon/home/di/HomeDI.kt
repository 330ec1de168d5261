/*
 * Registers Koin factories for the home screen view models, so each injection builds a new
 * instance with its dependencies resolved through get().
 */
package com.synotia.lemon.home.di

import com.synotia.lemon.home.HomeViewModel
import com.synotia.lemon.home.category.CategoryViewModel
import com.synotia.lemon.home.top_banner.TopBannerViewModel
import org.koin.dsl.module.module

val homeDI = module{
    factory { HomeViewModel(get(), get(), get(), get()) }
    factory { TopBannerViewModel(get(), get()) }
    factory { CategoryViewModel(get()) }
}
