/*
 * Prepares a web-based training package for display and relays its events to the content backend.
 * loadWBT must come first: it sets the content id, cookie and feedback flag that later methods
 * read, finds or extracts the package, patches its files with cookie and bookmark, and picks the
 * tracking type. The URL comes out through extractedFilepath. Progress from the page is kept in a
 * field and sent by sendProgress, while onProgressSet and onFeedbackFormSubmitted log completion.
 * Work runs in GlobalScope jobs on the main dispatcher, with IO parts in closures; onCleared
 * cancels the jobs held in fields.
 */
package com.synotia.lemon.wbt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.synotia.lemon.app.ApplicationBase
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.UserContentDao
import com.synotia.lemon.wbt.internal.WBTManager
import com.synotia.lemon.wbt.internal.WBTType
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cuts from the last delimiter to the end and appends the replacement: "a/b/c.html" with "/" and
 * "" gives "a/b". Without the delimiter it returns missingDelimiterValue, by default the string
 * itself.
 */
fun String.replaceAfterLastIncluding(delimiter: String, replacement: String, missingDelimiterValue: String = this): String {
    val index = this.lastIndexOf(delimiter)
    return if (index == -1) missingDelimiterValue else this.replaceRange(index, this.length, replacement)
}

class WBTViewModel(
    internal val assetDao: AssetDao,
    internal val userContentDao: UserContentDao,
    private val wbtManager: WBTManager,
    private val cacheManager: CacheManager,
    private val contentManager: ContentManager,
    internal val networkManager: NetworkManager
) : ViewModel() {

    /**
     * Shared by onProgressSet and onPageFinished, so a later launch overwrites the reference and
     * onCleared cancels only the newest job.
     */
    private var mmProgressInitializingJob: Job? = null
    private var mmWBTLoadingJob: Job? = null

    private var mmFeedbackSubmittedJob: Job? = null

    /**
     * Makes onPageFinished load progress and inject styles once per view model, even when more
     * pages finish.
     */
    private var mmIsProgressInitialized = false

    val extractedFilepath = MutableLiveData<ExtractedFilePath>()
    val fullScreenModeEnabled = MutableLiveData<Boolean>()
    val showLoadingIndicator = MutableLiveData<Boolean>()
    val wbtProgress = MutableLiveData<Double>()
    val wbtStyles = MutableLiveData<String>()
    val externalUrl = MutableLiveData<String>()
    val updatedCookie = MutableLiveData<String>()
    val quitWBT = MutableLiveData<Boolean>()

    /**
     * notNull delegates: reading any of these before loadWBT sets them throws
     * IllegalStateException.
     */
    internal var mmContentId by Delegates.notNull<Int>()
        private set
    private var mmCookie by Delegates.notNull<String>()
    private var mmIsFeedbackForm by Delegates.notNull<Boolean>()

    /**
     * loadWBT may change this to ARTICULATE_RISE_X_API or STORYLINE from the files it finds; the
     * value decides whether onProgressSet or sendProgress reports.
     */
    internal var mmWbtType = WBTType.NO_PROGRESS_TRACKING

    /**
     * Last progress from the page; while it is null, sendProgress sends nothing.
     */
    private var progress: Double? = null

    val cookie: String
        get() = mmCookie

    fun loadWBT(contentId: Int, cookie: String, isFeedbackForm: Boolean) {
        mmContentId = contentId
        mmCookie = cookie
        mmIsFeedbackForm = isFeedbackForm

        // A new load cancels one still running, which stops at its next suspension point.
        mmWBTLoadingJob?.cancel()
        mmWBTLoadingJob = GlobalScope.launch(Dispatchers.Main) {
            showLoadingIndicator.value = true

            val asset = withContext(Dispatchers.IO, WBTViewModelLoadWBTContentClosure1x1(this@WBTViewModel, contentId))
                ?: throw IllegalStateException("Content with the given id ($contentId) was not found!")
            // Falls back to now; this date goes with the id to every wbtManager call below.
            val lastModifiedDate = asset.lastModifiedDate ?: Date()
            val contentFileName = asset.contentFileName
                ?: throw IllegalStateException("Content file name has to be set!")

            // Reuses an existing extraction and extracts the cached archive only when none is
            // found.
            var filePath = wbtManager.getWBTPath(contentId, lastModifiedDate)
            if (filePath == null) {
                val file = cacheManager.createFile(contentFileName)
                filePath = wbtManager.extractWBT(file, contentId, lastModifiedDate)
            }

            // Either step can give null, and then the screen is asked to quit.
            if (filePath == null) {
                quitWBT.value = true
                return@launch
            }

            // The cookie string holds cookie and bookmark joined by "[lemon_param_divider]"; see
            // getCookieAndBookmark.
            val cookieAndBookmark = getCookieAndBookmark(this@WBTViewModel.mmCookie)
            val additionalHtmlFile = wbtManager.getLmsPath(contentId, lastModifiedDate)
            val isStoryline360Content = wbtManager.isStoryline360WBT(filePath)

            // An LMS file marks xAPI content, which is patched with cookie and bookmark.
            if (additionalHtmlFile != null) {
                mmWbtType = WBTType.ARTICULATE_RISE_X_API
                wbtManager.patchLms(additionalHtmlFile, cookieAndBookmark.first, cookieAndBookmark.second)
            }

            // Storyline content always gets its user JS patched, but it counts as STORYLINE only
            // if a bootstrap JS exists; that result overrides the type set above.
            if (isStoryline360Content) {
                wbtManager.patchStorylineUserJs(contentId, lastModifiedDate, cookieAndBookmark.first, cookieAndBookmark.second)
                if (wbtManager.bootstrapJsExists(contentId, lastModifiedDate)) {
                    mmWbtType = WBTType.STORYLINE
                    wbtManager.patchStorylineBootstrapJs(contentId, lastModifiedDate, cookieAndBookmark.first)
                }
            }

            showLoadingIndicator.value = false

            var finalUrl = "file://" + filePath.replaceAfterLastIncluding("/", "")
            // The file name may be replaced by the content tracking step below
            val index = AtomicReference<String?>(filePath.substringAfterLast("/"))

            // The IO closure runs only for content with its own tracking. It gets the
            // AtomicReference as a box through which it can replace the page name.
            if (wbtManager.hasLemonContentTracking(filePath)) {
                withContext(Dispatchers.IO, WBTViewModelLoadWBTClosure1x1(this@WBTViewModel, index))
            }

            // !! throws if the closure set the name to null.
            extractedFilepath.value = ExtractedFilePath(finalUrl, index.get()!!)
        }
    }

    fun onFullscreenModeChanged(enabled: Boolean) {
        fullScreenModeEnabled.value = enabled
    }

    fun onProgressSet() {
        // Logs 100% finished at once, but only for untracked content that is not a feedback form;
        // tracked content reports through sendProgress.
        if (mmWbtType != WBTType.NO_PROGRESS_TRACKING || mmIsFeedbackForm) {
            return
        }

        mmProgressInitializingJob = GlobalScope.launch(Dispatchers.Main) {
            // Points come from an IO closure, and null counts as 0.
            val points = withContext(Dispatchers.IO, WBTViewModelOnProgressSetPointsClosure1x1(this@WBTViewModel)) ?: 0
            contentManager.logContentProgress(mmContentId, 100.0, true, points, cookie)
        }
    }

    fun onPageFinished() {
        if (!mmIsProgressInitialized) {
            mmIsProgressInitialized = true
            mmProgressInitializingJob = GlobalScope.launch(Dispatchers.Main) {
                val progress = withContext(Dispatchers.IO, WBTViewModelOnPageFinishedProgressClosure1x1(this@WBTViewModel))
                // No stored progress shows as 0.0.
                wbtProgress.value = progress ?: 0.0
            }

            // Reads the app asset on the main thread and wraps it in JavaScript that appends a
            // style element. Newlines are removed because the CSS sits in a single-quoted JS
            // string, so the CSS must contain no single quote.
            val styles = ApplicationBase.res.assets.open("WBT_styles.css").readBytes()
            wbtStyles.value = "var style = document.createElement('style'); " +
                    "style.innerHTML = '${String(styles, StandardCharsets.UTF_8).replace("\n", "")}'; " +
                    "document.head.appendChild(style);"
        }
    }

    fun onExternalLinkOpen(url: String) {
        externalUrl.value = url
    }

    fun onCookieUpdated(newCookie: String) {
        // Later progress logs read this cookie.
        this.mmCookie = newCookie
        updatedCookie.value = newCookie
    }

    fun onWBTProgressChanges(newProgress: Double) {
        // Only stored; nothing is sent until sendProgress.
        progress = newProgress
    }

    fun onWBTQuit() {
        quitWBT.value = true
    }

    fun onFeedbackFormSubmitted(feedbackJson: String) {
        // Logs completion first, then sends the feedback JSON in a separate IO job. That job is
        // not kept, so onCleared does not cancel it.
        mmFeedbackSubmittedJob = GlobalScope.launch(Dispatchers.Main) {
            val points = withContext(Dispatchers.IO, WBTViewModelOnFeedbackFormSubmittedPointsClosure1x1(this@WBTViewModel)) ?: 0
            contentManager.logContentProgress(mmContentId, 100.0, true, points, cookie)
            GlobalScope.launch(Dispatchers.IO, block = WBTViewModelOnFeedbackFormSubmittedClosure1x1(this@WBTViewModel, feedbackJson))
        }
    }

    override fun onCleared() {
        super.onCleared()

        mmWBTLoadingJob?.cancel()
        mmProgressInitializingJob?.cancel()
        mmFeedbackSubmittedJob?.cancel()
    }

    fun sendProgress() {
        // The mirror of onProgressSet: runs only for tracked content that is not a feedback form.
        if(mmWbtType == WBTType.NO_PROGRESS_TRACKING || mmIsFeedbackForm) {
            return
        }

        progress?.let { progressValue ->
            GlobalScope.launch(Dispatchers.Main) {
                val points = withContext(Dispatchers.IO, WBTViewModelSendProgressPointsClosure1x1(this@WBTViewModel)) ?: 0
                // The Float literal is widened for the comparison, so 99.99 counts as finished and
                // 99.98 does not.
                contentManager.logContentProgress(mmContentId, progressValue, progressValue >= 99.99f, points, cookie)
            }
        }
    }

    private fun getCookieAndBookmark(cookieString: String): Pair<String, String> {
        // Any other part count, such as no divider or two dividers, gives two JS empty-string
        // literals '' as defaults.
        val params = cookieString.split("[lemon_param_divider]")
        return if (params.size == 2) {
            Pair(params[0], params[1])
        } else {
            Pair("''", "''")
        }
    }
}
