package com.synotia.lemon.content

import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.seminar.material.MaterialManager
import org.koin.dsl.module.module

val contentDI = module {
    single { CacheManager() }
    single { ContentDetailViewModel() }
    single { ContentDownloader() }
    single { ContentRepository() }
    single { DownloadHelper() }
    single { MaterialManager() }
}
