/*
 * Holds the state shown on a content detail screen and passes the screen's actions on to the
 * repository and managers. Each favorite or rating action runs on the IO dispatcher and then calls
 * loadContent. loadContent fetches the asset again, refreshes the plain flag fields, and only then
 * posts the asset, so observers of assetLiveData can read the fields as matching the posted asset.
 * isAssetFinished is fed separately by onReturnFromContent, and setup must be called with an id
 * before anything is posted.
 */
package com.synotia.lemon.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.UserContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ContentDetailViewModel(
    internal val contentRepository: ContentRepository,
    internal val cacheManager: CacheManager,
    internal val contentManager: ContentManager,
    internal val ratingManager: RatingManager,
    val defaultLogin: DefaultLogin
) :
    ViewModel() {

    /**
     * Stays null until loadContent finds the asset, and is cleared again in onCleared.
     */
    private val asset = MutableLiveData<Asset?>()
    fun assetLiveData(): LiveData<Asset?> = asset

    /**
     * Within this class only loadContent writes these fields, on a background thread and before
     * the asset is posted, so read them after an asset emission.
     */
    var isCached = false
    var contentSeen = false
    var isFavorite = false
    var ratingForAsset = 0
    var userContent: UserContent? = null
    var isFinished = false
    val isAssetFinished by lazy { MutableLiveData<Boolean>() }

    override fun onCleared() {
        super.onCleared()
        asset.value = null
    }

    fun setup(contentId: Int) {
        loadContent(contentId)
    }

    fun isDefaultUser(): Boolean {
        return defaultLogin.currentUserIsDefaultUser
    }

    /**
     * Chooses add or remove from isFavorite as set by the last load, so a click before the first
     * load completes always adds; the reload afterwards refreshes isFavorite.
     */
    fun favoriteClicked(contentId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            if (isFavorite) {
                contentManager.removeContentAsFav(contentId)
            } else {
                contentManager.addContentAsFav(contentId)
            }
            loadContent(contentId)
        }
    }

    /**
     * Posts true when contentManager has an entry for the current asset's id and false when it has
     * none; does nothing while no asset is loaded.
     */
    fun onReturnFromContent() {
        GlobalScope.launch(Dispatchers.IO) {
            asset.value?.let {
                it.id
                isAssetFinished.postValue(contentManager.getEntryForAssetId(asset.value?.id!!) != null)
            }
        }
    }

    fun updateRating(asset: Asset, rating: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // The reload after the update exposes the new rating through ratingForAsset and a
            // fresh asset emission.
            ratingManager.updateRatingForAsset(asset, rating)
            loadContent(asset.id)
        }
    }

    fun setRatingDialogSeen(asset: Asset, ratingDialogSeen: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            ratingManager.setRatingDialogSeen(asset, ratingDialogSeen)
            loadContent(asset.id)
        }
    }

    fun ratingDialogSeen(asset: Asset): Boolean {
        return ratingManager.ratingDialogSeen(asset)
    }

    fun showContent(asset: Asset) {
        contentManager.showContent(asset)
    }

    fun streamContent(asset: Asset) {
        contentManager.showContent(asset, true)
    }

    // Loads the asset's state in parallel, then publishes the asset once everything is set.
    fun loadContent(contentId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // An unknown id yields null here, so nothing is posted and the fields keep their
            // previous values.
            contentRepository.assetById(contentId)?.also { assetById ->

                val isCachedDeferred = async(block = ContentDetailViewModelLoadContentIsCachedNotOutDatedAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))
                val contentSeenDeferred = async(block = ContentDetailViewModelLoadContentContentSeenAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))
                val ratingForAssetDeferred = async(block = ContentDetailViewModelLoadContentRatingForAssetAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))
                val userContentDeferred = async(block = ContentDetailViewModelLoadContentUserContentAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))
                val isFavoriteDeferred = async(block = ContentDetailViewModelLoadContentIsFavoriteAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))
                val isFinishedDeferred = async(block = ContentDetailViewModelLoadContentIsFinishedAsyncClosure1x1x1(this@ContentDetailViewModel, assetById))

                // The six queries run at the same time; awaiting them in this order only orders
                // the assignments, and a failure in any one ends the load without posting.
                isCached = isCachedDeferred.await()
                contentSeen = contentSeenDeferred.await()
                ratingForAsset = ratingForAssetDeferred.await()
                userContent = userContentDeferred.await()
                isFavorite = isFavoriteDeferred.await()
                // The finished query returns an entry or null, and any entry counts as finished.
                isFinished = isFinishedDeferred.await() != null

                asset.postValue(assetById)
            }
        }
    }

    fun newComment(asset: Asset, newComment: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Unlike the rating calls, this does not reload, so the posted asset and fields are
            // not refreshed after a new comment.
            ratingManager.updateCommentForAsset(asset, newComment)
        }
    }

}
