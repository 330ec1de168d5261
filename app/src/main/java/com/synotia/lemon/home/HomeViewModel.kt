/*
 * Drives the home screen. On creation and after each refresh, it reloads the top-banner data and
 * then the visible category holders from OverviewRepository in an IO coroutine, and publishes them
 * to LiveData on the main thread. A network refresh through ContentDownloader runs only while no
 * earlier refresh job is active; it shows the toolbar indicator, raises the failure-dialog flag on
 * a null answer, and then reloads. checkForAutoHomeRefresh starts that refresh from a timestamp
 * and a force flag kept in SharedPreferences. Banner observation and arrow or page events are
 * forwarded to TopBannerViewModel, and onCleared cancels every job.
 */
package com.synotia.lemon.home

import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.home.adapter.CategorySectionHolder
import com.synotia.lemon.home.top_banner.TopBannerViewModel
import com.synotia.lemon.network.apis.CoursesAndContentAnswer
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.OverviewRepository
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(
    private val overviewRepository: OverviewRepository,
    internal val contentDownloader: ContentDownloader,
    private val topBannerViewModel: TopBannerViewModel,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    /**
     * Kept so refreshContent can tell whether a refresh is still running and skip starting
     * another.
     */
    private var mmRefreshContentJob: Job? = null
    private var mmLoadedCategoriesJob: Job? = null
    private var mmUpdatedCategoriesJob: Job? = null
    val loadedCategories = MutableLiveData<List<CategorySectionHolder>>()
    val updatedCategories = MutableLiveData<List<CategorySectionHolder>>()
    val showToolbarLoadingIndicator = MutableLiveData<Boolean>()
    val showContentLoadingFailedDialog = MutableLiveData<Boolean>()

    init {
        loadData()
    }

    fun checkForAutoHomeRefresh() {
        // An empty default makes the Date parse below throw, so a first run with no stored
        // timestamp falls into the catch and refreshes.
        val lastRefreshDateString = sharedPreferences.getString(KEY_LAST_HOME_REFRESH_DATE, "") ?: ""
        val forceRefreshEnabled = sharedPreferences.getBoolean(KEY_FORCE_REFRESH_CONTENT, false)

        var refreshed = false

        // Refresh data if there was no refresh for more than 5 minutes
        try {
            // The stored text is written with Date.toString() in the catch block and parsed back
            // here; a string that cannot be parsed counts as stale.
            val lastRefreshDate = Date(lastRefreshDateString)
            val interval = 5 // minutes
            val lastRefreshCal = Calendar.getInstance().apply {
                time = lastRefreshDate
                add(Calendar.MINUTE, interval)
            }
            val currentCal = Date()
            // Example: a stored 10:00 gives a threshold of 10:05, so a check at 10:06 refreshes,
            // while a check at 10:03 refreshes only when forced.
            if (currentCal.after(lastRefreshCal.time)) {
                // Thrown on purpose so that a stale timestamp and a parse failure share the same
                // refresh path in the catch block.
                throw Exception("Data should be refreshed!")
            }
        } catch (e: Exception) {
            // something gone wrong with string parsing to Date or the checks above - refresh data
            refreshContent()
            refreshed = true
            // update last refresh
            sharedPreferences.edit().putString(KEY_LAST_HOME_REFRESH_DATE, Date().toString()).apply()
        }

        // The force flag is used and reset only when no timed refresh happened, so after a timed
        // refresh it stays set for a later check.
        if (!refreshed && forceRefreshEnabled) {
            refreshContent()
            // set force refresh back to false
            sharedPreferences.edit().putBoolean(KEY_FORCE_REFRESH_CONTENT, false).apply()
        }
    }

    fun refreshContent() {
        // A call made while a refresh is active is dropped, not queued.
        if (mmRefreshContentJob == null || !mmRefreshContentJob!!.isActive) {
            mmRefreshContentJob = GlobalScope.launch(Dispatchers.Main) {
                showToolbarLoadingIndicator.value = true
                val answer: CoursesAndContentAnswer? = withContext(Dispatchers.IO) {
                    contentDownloader.updateContent()
                }
                // A null answer from updateContent counts as a failure, but loadData still runs,
                // so whatever is stored locally is shown.
                if (answer == null) {
                    showContentLoadingFailedDialog.value = true
                }
                showToolbarLoadingIndicator.value = false
                loadData()
            }
        }
    }

    private fun loadData() {
        // Load synchronized local information
        topBannerViewModel.loadData()
        // Load asynchronously fresh data for every section
        mmLoadedCategoriesJob?.cancel()
        // The previous load is cancelled first so that a slower, older job cannot overwrite newer
        // categories.
        mmLoadedCategoriesJob = GlobalScope.launch(Dispatchers.IO) {
            overviewRepository.dataChanged()
            val categoriesAsync = overviewRepository.getVisibleCategoryHoldersAsync()
            val categories = categoriesAsync.await()
            // Publish results into LD on the main thread
            withContext(Dispatchers.Main) {
                loadedCategories.value = categories
                // Clearing the indicator here also ends it after the initial load started from
                // init.
                showToolbarLoadingIndicator.value = false
            }
        }
    }

    fun updateData() {
        // Returns only once a load has published an empty list; while the value is still null, the
        // update goes on and falls to the full-reload branch.
        if (loadedCategories.value != null && loadedCategories.value!!.isEmpty()) {
            return // no data to update, if there was no data on first place
        }
        // Load asynchronously fresh data for every section
        mmUpdatedCategoriesJob?.cancel()
        mmUpdatedCategoriesJob = GlobalScope.launch(Dispatchers.IO) {
            overviewRepository.dataChanged()
            val categoriesAsync = overviewRepository.getVisibleCategoryHoldersAsync()
            val categories = categoriesAsync.await()
            val currentCategories = loadedCategories.value
            // Publish results into LD on the main thread
            withContext(Dispatchers.Main) {
                // Example: with 4 categories shown, 4 fetched go to updatedCategories for in-place
                // updates, while 5 fetched replace loadedCategories; equal counts with different
                // categories still take the in-place path.
                if (currentCategories != null && currentCategories.size == categories.size) {
                    // update only content of category
                    updatedCategories.value = categories
                } else {
                    // force reload of everything if the structure has changed (categories added/removed)
                    loadedCategories.value = categories
                }
            }
        }
    }

    fun observerTopBannerContents(lifecycleOwner: LifecycleOwner,
                                  observer: Observer<List<Content>>) {
        topBannerViewModel.topBannerContents.observe(lifecycleOwner, observer)
    }

    fun observerBannerPage(lifecycleOwner: LifecycleOwner,
                           observer: Observer<Int>) {
       topBannerViewModel.bannerPage.observe(lifecycleOwner, observer)
    }

    fun onBannerPageSelectedManually(position: Int) {
        topBannerViewModel.onBannerPageSelectedManually(position)
    }

    fun onBannerLeftArrowClicked() {
        topBannerViewModel.onLeftArrowClicked()
    }

    fun onBannerRightArrowClicked() {
        topBannerViewModel.onRightArrowClicked()
    }

    /**
     * The jobs run in GlobalScope, not a ViewModel scope, so they are cancelled by hand here, and
     * the held banner ViewModel is cleared along with this one.
     */
    override fun onCleared() {
        super.onCleared()

        mmRefreshContentJob?.cancel()
        mmLoadedCategoriesJob?.cancel()
        mmUpdatedCategoriesJob?.cancel()
        topBannerViewModel.onCleared()
    }

}
