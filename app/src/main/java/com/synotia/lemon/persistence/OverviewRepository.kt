/*
 * Starts two background loads on the IO dispatcher when constructed and exposes each as a Deferred
 * that callers await. One merges visible assets and courses that have banners; the other builds
 * category section holders. dataChanged swaps in fresh loads, so a caller holding an older
 * Deferred still gets the older result.
 */
package com.synotia.lemon.persistence

import android.content.Context
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.home.adapter.CategorySectionHolder
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class OverviewRepository(
    internal val context: Context,
    internal val contentRepository: ContentRepository,
    internal val contentFinishedDao: ContentFinishedDao,
    internal val statusProvider: ContentStatusProvider,
    internal val config: ClientConfig
) {

  /**
   * This runs during construction, so loading starts before any caller asks.
   */
  var visibleBannerAssetsAsync = loadVisibleBannerAssetsAsync()
    private set
  var visibleCategoryHoldersAsync = loadContentSliderHoldersAsync()
    private set

  /**
   * JvmName avoids a JVM signature clash with the property getters of the same name.
   */
  @JvmName("visibleBannerAssetsAsyncValue") fun getVisibleBannerAssetsAsync() = visibleBannerAssetsAsync
  @JvmName("visibleCategoryHoldersAsyncValue") fun getVisibleCategoryHoldersAsync() = visibleCategoryHoldersAsync

  private fun loadVisibleBannerAssetsAsync(): Deferred<List<Content>> {
    return GlobalScope.async(Dispatchers.IO) {
      val bannerAssets = contentRepository.visibleAssetsWithBanner()
      val coursesWithBanner = contentRepository.visibleCoursesWithBanner()
      // Assets come first and sortedBy is stable, so on equal sort values assets stay ahead of
      // courses.
      bannerAssets.plus(coursesWithBanner).sortedBy { it.sort }
    }
  }

  private fun loadContentSliderHoldersAsync(): Deferred<List<CategorySectionHolder>> {
    return GlobalScope.async(
        Dispatchers.IO,
        block = OverviewRepositoryLoadContentSliderHoldersAsyncClosure(this)
    )
  }

  /**
   * should be called after data has been refreshed, so the data will be reloaded
   */
  fun dataChanged() {
    // Earlier Deferreds are not cancelled; they finish in GlobalScope but are no longer exposed
    // here.
    visibleBannerAssetsAsync = loadVisibleBannerAssetsAsync()
    visibleCategoryHoldersAsync = loadContentSliderHoldersAsync()
  }
}
