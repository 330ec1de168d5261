/*
 * Registers content classes in a Koin module, each built with constructor arguments that the
 * container resolves by type.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.seminar.material.MaterialManager
import org.koin.dsl.module.module

val contentDI = module {
    // factory gives a fresh instance on every request, while the single entries below share one
    // instance.
    factory<CacheManager> { CacheManager(get(), get(), get()) }
    factory<ContentDetailViewModel> { ContentDetailViewModel(get(), get(), get(), get(), get()) }
    single<ContentDownloader> { ContentDownloader(get(), get(), get(), get(), get()) }
    single<ContentRepository> { ContentRepository(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<DownloadHelper> { DownloadHelper(get(), get()) }
    single<MaterialManager> { MaterialManager(get(), get(), get(), get()) }
}
