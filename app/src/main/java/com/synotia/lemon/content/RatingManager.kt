package com.synotia.lemon.content

import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.persistence.dao.UserContentDao

/**
 * Provides ratings and comments for [Asset] and synchronises these with the server.
 */
class RatingManager(private val userContentDao: UserContentDao, private val networkManager: NetworkManager) {

    fun ratingForAsset(asset: Asset): Int? {
        return userContentDao.getForAsset(asset.id)?.vote
    }

    /**
     * Returns whether the given [asset] was seen by the user yet.
     */
    fun contentSeen(asset: Asset): Boolean {
        // Any stored record counts as seen.
        return userContentDao.getForAsset(asset.id) != null
    }

    /**
     * Returns whether the rating dialog for the given [asset] was seen or closed already.
     */
    fun ratingDialogSeen(asset: Asset): Boolean {
        return userContentDao.getForAsset(asset.id)?.ratingDialogSeen ?: false
    }

    /**
     * Saves the "seen" state of the rating dialog.
     */
    fun setRatingDialogSeen(asset: Asset, ratingDialogSeen: Boolean) {
        val userContent = userContentDao.getForAsset(asset.id)
        // With no stored record nothing is created, so the flag is dropped.
        if (userContent == null) {
            return
        } else {
            // Same positional copy as below, replacing only ratingDialogSeen.
            val updatedContent = UserContent(userContent.id, userContent.contentId, userContent.courseId, userContent.progress, userContent.cookie, userContent.seenDate, userContent.vote, userContent.createdDate, ratingDialogSeen, userContent.testTries, userContent.lastTestDate)
            userContentDao.update(updatedContent)
        }
    }

    /**
     * Saves a new rating for the given [asset]. Also triggers backend to save new rating.
     */
    fun updateRatingForAsset(asset: Asset, newRating: Int) {
        val userContent = userContentDao.getForAsset(asset.id)
        if (userContent == null) {
            return
        } else {
            // Positional copy in constructor order, with only the vote replaced. Reordering
            // UserContent's parameters would silently shift values between fields.
            val updatedContent = UserContent(userContent.id, userContent.contentId, userContent.courseId, userContent.progress, userContent.cookie, userContent.seenDate, newRating, userContent.createdDate, userContent.ratingDialogSeen, userContent.testTries, userContent.lastTestDate)
            userContentDao.update(updatedContent)

            // Sent only after the local update, and never for an asset without a stored record.
            networkManager.sendRating(asset.id, newRating)
        }
    }

    /**
     * Saves a new comment for the given [asset]. Also triggers backend to save new comment.
     */
    fun updateCommentForAsset(asset: Asset, comment: String) {
        // Comments are not stored locally and are sent even when no record exists.
        networkManager.sendComment(asset.id, comment)
    }
}
