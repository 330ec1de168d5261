package com.synotia.lemon.home.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.home.adapter.CategorySectionHolder
import com.synotia.lemon.persistence.OverviewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** View model for categories. */
class CategoryViewModel(private val overviewRepository: OverviewRepository) : ViewModel() {

    /** The category holder with all needed category data. */
    val loadedCategorySectionHolder = MutableLiveData<CategorySectionHolder>()

    /** Update of the [loadedCategorySectionHolder] with all needed category data. */
    val updatedCategorySectionHolder = MutableLiveData<CategorySectionHolder>()

    /** LiveData to indicate if the view has to navigate up. This is needed if an update fails as
     * the category does not seem to exist anymore.*/
    val navigateUp = MutableLiveData(false)

    /**
     * Holds the running load so the next call can cancel it.
     */
    var mmLoadingCategoryJob: Job? = null

    var mmUpdatingCategoryJob: Job? = null

    /** Loads the holder of the given category from the repository. */
    fun loadData(categoryId: Int) {
        // Cancelling first keeps an older, slower load from overwriting the result of a newer one.
        mmLoadingCategoryJob?.cancel()
        mmLoadingCategoryJob = GlobalScope.launch(Dispatchers.Main) {

            try {
                // The fetch runs on IO, while the LiveData value is set on Main.
                loadedCategorySectionHolder.value = withContext(Dispatchers.IO) {
                    // An empty filter result makes [0] throw, which is caught to navigate up. If
                    // several holders match, the first is used.
                    overviewRepository.getVisibleCategoryHoldersAsync()
                            .await()
                            .filter { it.category.id == categoryId }[0]
                }
            } catch (e: IndexOutOfBoundsException) {
                Timber.w(e, "Error getting category ViewHolder while loading data")
                navigateUp.value = true
            }

        }
    }

    /** Marks the repository data as changed and reloads the holder of the given category. Navigates
     * up if the category can no longer be found. */
    fun updateData(categoryId: Int) {
        this.mmUpdatingCategoryJob?.cancel()
        this.mmUpdatingCategoryJob = GlobalScope.launch(Dispatchers.Main) {
            // dataChanged must finish before the query so that the reload reflects the changed
            // data.
            withContext(Dispatchers.IO) { overviewRepository.dataChanged() }
            try {
                // Unlike loadData, this await resumes directly on Main.
                updatedCategorySectionHolder.value = overviewRepository.getVisibleCategoryHoldersAsync()
                        .await()
                        .filter { it.category.id == categoryId }[0]
            } catch (e: IndexOutOfBoundsException) {
                Timber.w(e, "Error getting category ViewHolder while updating data")
                navigateUp.value = true
            }

        }
    }

    /**
     * Both jobs run in GlobalScope, so they keep going after the view model is cleared unless they
     * are cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        this.mmLoadingCategoryJob?.cancel()
        this.mmUpdatingCategoryJob?.cancel()
    }
}
