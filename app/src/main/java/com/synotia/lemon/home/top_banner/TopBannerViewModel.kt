package com.synotia.lemon.home.top_banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.OverviewRepository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the state of the banner on top of the start page. User can navigate to the next slide by tapping the navigation arrows or
 * swiping manually.
 */
class TopBannerViewModel(
        private val overviewRepository : OverviewRepository,
        private val clientConfig: ClientConfig
): ViewModel() {
    private var dataJob: Job? = null

    val topBannerContents = MutableLiveData<List<Content>>()
    val bannerPage = MutableLiveData<Int>()
    private val automaticSliderTask = AutomaticSliderTask { page: Int -> bannerPage.value = page }

    init {
        loadData()
    }

    fun loadData() {
        dataJob?.cancel()

        dataJob = GlobalScope.launch(Dispatchers.IO) {
            // refresh data
            overviewRepository.dataChanged()

            val contentDeferred: Deferred<List<Content>> = overviewRepository.getVisibleBannerAssetsAsync()
            val content: List<Content> = contentDeferred.await()

            // If any item in the list has no sort, all will be sorted by the general sort, to not have any items with preference next to normal items
            val allContentHasBannerSortAttribute: Boolean = content.all { contentElement -> contentElement.bannerSort != null }

            val orderedContent = content.sortedBy { contentElement -> if (allContentHasBannerSortAttribute) contentElement.bannerSort else contentElement.sort }

            withContext(Dispatchers.Main) {
                // post data to live data and reset banner page
                topBannerContents.value = orderedContent
                bannerPage.value = 0

                // initialize and start automatic slider task
                updateAnimatedSliderTask()
            }
        }
    }

    /**
     * User swiped or navigated banners manually using the arrows
     */
    fun onBannerPageSelectedManually(newPage: Int) {
        bannerPage.value = newPage

        updateAnimatedSliderTask()
    }

    fun onLeftArrowClicked() {
        val bannersCount = topBannerContents.value?.size ?: 0
        val newPage = bannerPage.value?.minus(1) ?: 0
        bannerPage.value = if (newPage < 0) bannersCount - 1 else newPage

        updateAnimatedSliderTask()
    }

    fun onRightArrowClicked() {
        val bannersCount = topBannerContents.value?.size ?: 0
        val oldPage = bannerPage.value
        val newPage = if (oldPage != null) oldPage + 1 else 0

        bannerPage.value = if (newPage <= bannersCount - 1) newPage else 0

        updateAnimatedSliderTask()
    }

    /**
     *  Called when user manually changed the banner page and to handle initial load
     * */
    fun updateAnimatedSliderTask() {
        val bannersCount = topBannerContents.value?.size ?: 0
        if (clientConfig.hasAnimatedTopSlider) {
            automaticSliderTask.initTimer(
                    totalPages = bannersCount,
                    currentPosition = bannerPage.value
            )
        }
    }

    public override fun onCleared() {
        super.onCleared()
        dataJob?.cancel()
        automaticSliderTask.stopTimer()
    }
}
