/*
 * Holds the news detail screen's state as LiveData. loadNews runs the manager's lookup in a
 * main-thread coroutine and publishes either the extracted file path or a no-content flag,
 * clearing the loading flag in both cases. navigateToAsset routes an asset id to either the course
 * target or the content target.
 */
package com.synotia.lemon.news.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.news.detail.internal.NewsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsDetailViewModel(
    private val newsManager: NewsManager
) : ViewModel() {

    var mmNewsLoadingJob: Job? = null

    val extractedFilepath = MutableLiveData<String>()
    val navigateToContent = MutableLiveData<Int>()
    val navigateToCourse = MutableLiveData<Int>()

    val showLoadingIndicator = MutableLiveData<Boolean>()
    val noContentFound = MutableLiveData<Boolean>(false)

    fun loadNews(newsId: Int) {
        // Cancelling first means at most one load job is tracked; onCleared cancels whichever one
        // is current.
        mmNewsLoadingJob?.cancel()

        mmNewsLoadingJob = GlobalScope.launch(Dispatchers.Main) {
            showLoadingIndicator.value = true

            newsManager.getOrDownload(
                newsId,
                onExtractedFilePathLoaded = {
                    if (it != null) {
                        extractedFilepath.value = it
                    } else {
                        noContentFound.value = true
                    }
                    showLoadingIndicator.value = false
                }
            )
        }
    }

    /**
     * Each call sets exactly one of the two LiveData values.
     */
    fun navigateToAsset(assetId: Int, isCourse: Boolean) {
        if (isCourse) {
            navigateToCourse.value = assetId
        } else {
            navigateToContent.value = assetId
        }
    }

    override fun onCleared() {
        super.onCleared()
        mmNewsLoadingJob?.cancel()
    }
}
