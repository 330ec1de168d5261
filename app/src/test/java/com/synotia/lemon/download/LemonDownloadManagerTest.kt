package com.synotia.lemon.download

import android.os.Looper
import androidkeystore.AndroidKeyStore
import backend.LmsBackend
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.login.LoginManager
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
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LemonDownloadManagerTest {
    private lateinit var backend: LmsBackend
    private val koin get() = StandAloneContext.koinContext

    @Before
    fun setUp() {
        AndroidKeyStore.install()
        backend = LmsBackend.start(8089)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aContentFileIsDownloadedWithProgress() {
        val asset = runBlocking(Dispatchers.IO) {
            koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1080x1920)")
            koin.get<ContentDownloader>().updateContent()
            koin.get<AssetDao>().get(101)
        }
        val progress = mutableListOf<Long>()
        var file: File? = null
        koin.get<LemonDownloadManager>().getContentOrDownload(asset, false, { file = it }, { throw AssertionError(it) },
            { throw AssertionError("not enough space") }, { downloaded, _ -> progress += downloaded })
        val deadline = System.currentTimeMillis() + 10_000
        while (file == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(asset.fileSize!!.toLong(), file!!.length())
        assertEquals(file!!.length(), progress.last())
        assertEquals(file, koin.get<LemonDownloadManager>().getDownloadedFile("produktkatalog.pdf"))
        assertEquals("produktkatalog.pdf", koin.get<LemonContentManager>().getDownloadedFileName(101))
    }

    @Test
    fun aCancelWithNoDownloadRunningLeavesTheNextDownloadAlone() {
        val asset = runBlocking(Dispatchers.IO) {
            koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1080x1920)")
            koin.get<ContentDownloader>().updateContent()
            koin.get<AssetDao>().get(101)
        }
        val downloadManager = koin.get<LemonDownloadManager>()
        downloadManager.cancelDownloadIfRunning()
        var file: File? = null
        downloadManager.getContentOrDownload(asset, true, { file = it }, { throw AssertionError("aborted") },
            { throw AssertionError("not enough space") }, { _, _ -> })
        val deadline = System.currentTimeMillis() + 10_000
        while (file == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(asset.fileSize!!.toLong(), file!!.length())
    }
}
