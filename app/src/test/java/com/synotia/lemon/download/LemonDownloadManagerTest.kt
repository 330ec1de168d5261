/*
 * Downloads a content file through LemonDownloadManager from the local backend, then checks the
 * file size, the progress reports and the lookups by file name and by id. Each test first logs in
 * and runs a content update, so the asset row exists in AssetDao. WorkManager is switched to its
 * test mode before anything schedules work. The download helper turns the callback API into a
 * blocking call by idling the Robolectric main looper until the success callback sets the file.
 */
package com.synotia.lemon.download

import android.os.Looper
import androidx.work.testing.WorkManagerTestInitHelper
import androidkeystore.AndroidKeyStore
import backend.LmsBackend
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.dao.AssetDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LemonDownloadManagerTest {
    private lateinit var backend: LmsBackend
    private val koin get() = StandAloneContext.koinContext

    @Before
    fun setUp() {
        AndroidKeyStore.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        backend = LmsBackend.start(8089)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aContentFileIsDownloadedWithProgress() {
        val asset = annasAsset(101)
        val progress = mutableListOf<Long>()
        val file = download(asset, false) { progress += it }
        // The file on disk must have exactly the byte count the asset declares, and the last
        // progress report must equal that full length.
        assertEquals(asset.fileSize!!.toLong(), file.length())
        assertEquals(file.length(), progress.last())
        assertEquals(file, koin.get<LemonDownloadManager>().getDownloadedFile("produktkatalog.pdf"))
        assertEquals("produktkatalog.pdf", koin.get<LemonContentManager>().getDownloadedFileName(101))
    }

    @Test
    fun aCancelWithNoDownloadRunningLeavesTheNextDownloadAlone() {
        val asset = annasAsset(101)
        // Cancelling while nothing runs must not disturb the download started next, which still
        // has to deliver the whole file.
        koin.get<LemonDownloadManager>().cancelDownloadIfRunning()
        assertEquals(asset.fileSize!!.toLong(), download(asset, true).length())
    }

    /**
     * Runs the login, update and DAO read on Dispatchers.IO inside runBlocking and returns the
     * asset row with the given id.
     */
    private fun annasAsset(id: Int) = runBlocking(Dispatchers.IO) {
        koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1080x1920)")
        koin.get<ContentDownloader>().updateContent()
        koin.get<AssetDao>().get(id)
    }

    /** Downloads [asset] as the app does, running the main looper until the file is there. */
    private fun download(asset: Asset, forceDownload: Boolean, onProgress: (Long) -> Unit = {}): File {
        var file: File? = null
        // The failure and no-space callbacks throw AssertionError, so either one fails the test
        // instead of leaving file null. The progress callback passes on only the downloaded count
        // and drops the second value.
        koin.get<LemonDownloadManager>().getContentOrDownload(asset, forceDownload, { file = it }, { throw AssertionError(it ?: "aborted") },
            { throw AssertionError("not enough space") }, { downloaded, _ -> onProgress(downloaded) })
        // Polls for at most ten seconds, idling the main looper every 20 ms so that posted
        // callbacks run. If the deadline passes without success, file!! throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (file == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return file!!
    }
}
