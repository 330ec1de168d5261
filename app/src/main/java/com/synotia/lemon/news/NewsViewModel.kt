/*
 * Loads all news on the IO dispatcher and marks each item seen when its id is in the seen table.
 * It orders the items newest creationDate first and publishes them through allNews on the main
 * thread. Clicks are passed on as ids through newsClicked for the fragment to act on.
 */
package com.synotia.lemon.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.persistence.News
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsViewModel(
    private val newsDao: NewsDao,
    private val newsSeenDao: NewsSeenDao
) : ViewModel() {

    var mmNewsLoadingJob: Job? = null

    val allNews = MutableLiveData<List<News>>()

    val newsClicked = MutableLiveData<Int>()

    fun loadNews() {
        // Cancelling the previous load means only the latest call can publish its list.
        mmNewsLoadingJob?.cancel()
        mmNewsLoadingJob = GlobalScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                // Only the keys are read; a duplicate id keeps its last seenDate.
                val allSeenNewsMap = newsSeenDao.getAll().associateBy(
                    keySelector = { it.id },
                    valueTransform = { it.seenDate })
                newsDao.getAll()
                    .map {
                        it.copy(seen = allSeenNewsMap.containsKey(it.id))
                    }
                    .sortedByDescending { it.creationDate }
            }
            allNews.value = list

        }

    }


    fun onNewsClicked(newsId: Int) {
        newsClicked.value = newsId
    }
}
