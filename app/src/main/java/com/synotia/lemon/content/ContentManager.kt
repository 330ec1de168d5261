/*
 * Tracks and displays learning content for the current user, keeping local DAO records and the
 * server in step. Test-attempt checks and updates read a single UserContent row, found by
 * contentId when one is given and otherwise by courseId. logContentProgress reads the existing
 * finished entry and builds an updated UserContent through closure objects, all on the IO
 * dispatcher. It sends progress to the server unless the default user is logged in, stores it
 * locally, may mark the content finished and then refreshes contentStatusProvider. Marking content
 * finished credits points locally first, then replaces them with the server's total when one is
 * returned.
 */
package com.synotia.lemon.content

import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.ContentFinished
import com.synotia.lemon.persistence.Favorite
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.UserContentDao
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.toLocalTimeZone
import com.synotia.lemon.util.toUTCTimeZone

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ContentManager(
        internal val networkManager: NetworkManager,
        internal val lemonNavigator: LemonNavigator,
        internal val contentFinishedDao: ContentFinishedDao,
        internal val userContentDao: UserContentDao,
        private val favoriteDao: FavoriteDao,
        private val contentStatusProvider: ContentStatusProvider,
        internal val cacheManager: CacheManager,
        private val defaultUser: DefaultLogin,
        private val userDataProvider: UserDataProvider
) {

    companion object {
        const val REQ_WBT = 1001
        const val REQ_VIDEO = 1002
        const val REQ_LINK = 1003
    }

    //============ displaying content (asset) ============

    fun showContent(asset: Asset, streamContent: Boolean = false) {
        // Launched on the main dispatcher in GlobalScope, so it returns at once and is not tied to
        // any caller's scope; the work itself is done by ContentManagerShowContentClosure.
        GlobalScope.launch(Dispatchers.Main, block = ContentManagerShowContentClosure(asset, this, streamContent))
    }


    //============ user progress ==============

    suspend fun logContentTestTriesData(contentId: Int?, courseId: Int?){

        if (contentId == null && courseId == null)
            throw IllegalArgumentException("Either contentId or courseId must not be null!")

        val userContent: UserContent? = loadForContentIdOrCourseId(contentId, courseId)

        (userContent ?: emptyUserContent(contentId, courseId, null)).run {
            // Stored in UTC; testCanBeRetriedByTimeInterval converts it back with toLocalTimeZone
            // before comparing it with the current time.
            lastTestDate = Date().toUTCTimeZone()
            testTries++
            userContentDao.insert(this)
        }
    }

    suspend fun maxTestTriesForContentReached(contentId: Int?, courseId: Int?, testTries: Int): Boolean{
        // A limit of 0 means unlimited tries. For example, with a limit of 3 and 3 stored tries
        // the result is true, and with no row it is false. If both ids are null,
        // loadForContentIdOrCourseId throws.
        if (testTries == 0)
            return false
        val userContent: UserContent? = loadForContentIdOrCourseId(contentId, courseId)
        return userContent != null && userContent.testTries >= testTries
    }

    suspend fun testCanBeRetriedByTimeInterval(contentId: Int?, courseId: Int?, interval: Int): Pair<Boolean, Int>{
        /**
         * returns
         *      first:  false, if it needs to wait, otherwise true
         *      second: the interval in days
         */
        if (contentId == null && courseId == null)
            throw IllegalArgumentException("Either contentId or courseId must not be null!")

        // An interval of 0 days means no waiting period applies.
        if (interval == 0)
            return Pair(true, interval)

        val userContent: UserContent? = loadForContentIdOrCourseId(contentId, courseId)

        if (userContent != null
                && userContent.lastTestDate != null){
            // For example, an interval of 2 gives 172,800,000 ms; a last test one day ago yields
            // (false, 2), and one three days ago yields (true, 2).
            val intervalInMillis = TimeUnit.DAYS.toMillis(interval.toLong())
            val timeFromLastTest: Long = Date().time - userContent.lastTestDate!!.toLocalTimeZone().time
            return Pair(timeFromLastTest >= intervalInMillis, interval)
        }
        // With no row or no recorded test date there is nothing to wait for.
        return Pair(true, interval)
    }

    private suspend fun loadForContentIdOrCourseId(contentId: Int?, courseId: Int?): UserContent?{
        if (contentId == null && courseId == null)
            throw IllegalArgumentException("Either contentId or courseId must not be null!")

        return withContext(Dispatchers.IO){
            // contentId takes precedence when both ids are given.
            if (contentId != null)
                userContentDao.getForAsset(contentId)
            else
                userContentDao.getForCourseId(courseId!!)
        }
    }

    suspend fun logContentProgress(contentId: Int,
                                   progress: Double,
                                   finished: Boolean,
                                   points: Int,
                                   cookieString: String? = null,
                                   forceMarkContentAsFinished: Boolean = false
    ) {
        Timber.d("---- logContentProgress (user) $progress $finished")
        // The whole sequence runs on IO, so the nested withContext calls only scope each step.
        withContext(Dispatchers.IO) {
            val contentFinished = withContext(Dispatchers.IO,
                    ContentManagerLogContentProgressContentFinishedClosure2x1(this@ContentManager, contentId))
            val userContent = withContext(Dispatchers.IO,
                    ContentManagerLogContentProgressUserContentClosure2x1(this@ContentManager, contentId, progress, cookieString))
            // For the default user, progress is kept only locally.
            if (!defaultUser.currentUserIsDefaultUser) {
                withContext(Dispatchers.IO,
                        ContentManagerLogContentProgressClosure2x1(this@ContentManager, contentId, progress, cookieString))
            }
            userContentDao.insert(userContent)
            // && binds before ||, so this reads (finished and no existing entry) or forced.
            // Content that is already finished is only marked again when forced. contentFinished
            // was read before any insert in this call.
            if (finished && contentFinished == null || forceMarkContentAsFinished) {
                markContentAsFinished(contentId, points)
            }
            // Runs last so the status reflects the rows written above.
            contentStatusProvider.update()
        }
    }

    /**
     * Runs on the calling thread with no dispatcher switch, unlike the suspend methods.
     */
    fun getEntryForAssetId(id: Int): ContentFinished? {
        return contentFinishedDao.getEntryForAssetId(id)
    }

    //============ favorites ============

    fun addContentAsFav(contentId: Int) {
        networkManager
                .addContentAsFavorite(contentId)
        // The record's first value is the current millisecond time truncated to Int by toInt().
        // The network call is made first, on the caller's thread.
        favoriteDao.insert(
                Favorite(
                        System.currentTimeMillis().toInt(),
                        -1,
                        contentId,
                        Date())

        )
    }

    fun removeContentAsFav(contentId: Int) {
        networkManager
                .removeContentAsFavorite(contentId)
        favoriteDao.delete(contentId)
    }


    //============ internal ============

    private fun markContentAsFinished(contentId: Int, maxPages: Int) {
        // The local finished entry is written before the default-user check, so default users
        // still get it, but they get no points or server call.
        contentFinishedDao.insert(ContentFinished(0, 0, contentId, null, 0.0, Date(), true))
        if (defaultUser.currentUserIsDefaultUser) {
            return
        }
        Timber.d("----- markContentAsFinished: $contentId")

        // The points are credited before the server replies. For example, 100 points plus maxPages
        // 20 gives 120, and a returned newPointsSum of 125 then replaces that with 125.
        userDataProvider.points += maxPages
        val context = networkManager.markContentAsFinished(contentId)
        if (context != null) {
            context.newPointsSum?.let { newSum ->
                userDataProvider.points = newSum
            }
        }
    }

    /**
     * The first value is contentId, or courseId when contentId is null. For example, (null, 7, …)
     * yields 7, with contentId null and courseId 7.
     */
    internal fun emptyUserContent(contentId: Int?, courseId: Int?, progress: Double?): UserContent {
        if (contentId == null && courseId == null)
            throw IllegalArgumentException("Either contentId or courseId must not be null!")

        return UserContent(
                contentId ?: courseId!!,
                contentId,
                courseId,
                progress,
                null,
                Date().toUTCTimeZone(),
                null,
                Date(),
                false,
                0,
                null
        )
    }
}
