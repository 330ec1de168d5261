/*
 * Logs in against a local LMS backend on port 8089 and checks that the user and mandant providers
 * are filled. It then runs one content update and checks that every course and asset in the answer
 * is stored in the DAOs. The login, downloader and DAOs all come from the standalone Koin context.
 * The keystore must be installed before the backend starts and before the login runs.
 */
package com.synotia.lemon.content

import androidkeystore.AndroidKeyStore
import backend.LmsBackend
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentDownloaderTest {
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
    fun theLoginIsStoredAndCoursesAndContentsArePersisted(): Unit = runBlocking(Dispatchers.IO) {
        // The login must answer false and still leave the providers filled, which the next three
        // lines read.
        assertFalse(koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1080x1920)"))
        assertEquals(2, koin.get<UserDataProvider>().accountId)
        assertEquals("Anna", koin.get<UserDataProvider>().firstName)
        assertEquals("Lemon Akademie", koin.get<MandantDataProvider>().name)

        val answer = koin.get<ContentDownloader>().updateContent()!!
        // Courses are compared as sorted id lists, so the order does not matter but a duplicate or
        // missing row does.
        assertEquals(answer.courses!!.map { it.id }.sorted(), koin.get<CourseDao>().getAll().map { it.id }.sorted())
        // Contents and course contents together must match the asset table as id sets, so an id
        // that appears in both lists counts once.
        assertEquals((answer.contents!! + answer.contentForCourse!!).map { it.id }.toSortedSet(), koin.get<AssetDao>().getAll().map { it.id }.toSortedSet())
    }
}
