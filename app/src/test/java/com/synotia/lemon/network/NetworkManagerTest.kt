/*
 * Runs the network layer's calls against a local LMS backend on port 8089 and checks the results
 * by reading the backend's finished-content list back through getCoursesAndContents. Each test
 * starts from a fresh backend, a test WorkManager and a login made through the LoginManager that
 * Koin provides. The cases are a finished-content report sent while online, and calls made with no
 * active network, which are stored in OfflineNetworkCallDao and then sent by the work tagged
 * offline_network_work. They also cover a backend restart, after which the first catalogue call
 * returns null and the next one succeeds, and a server error, which leaves the call stored.
 */
package com.synotia.lemon.network

import android.net.ConnectivityManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidkeystore.AndroidKeyStore
import backend.LmsBackend
import com.sun.net.httpserver.HttpServer
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.persistence.dao.OfflineNetworkCallDao
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {
    private lateinit var backend: LmsBackend
    private val koin get() = StandAloneContext.koinContext
    private val networkManager get() = koin.get<NetworkManager>()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AndroidKeyStore.install()
        // The backend must be listening before the login below, which goes over the network to
        // this port.
        backend = LmsBackend.start(8089)
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // The login runs on the IO dispatcher through io(), so setUp only returns once it has
        // finished.
        io { koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "(1080x1920)") }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun contentFinishedIsSentWhenOnline() {
        // A null answer would make the safe call yield null and fail this assertion, just as a
        // status other than "ok" would.
        assertEquals("ok", io { networkManager.markContentAsFinished(103) }?.status)
        // Content 101 is already finished in the backend's seed data, so the sorted server list
        // becomes 101 and 103.
        assertEquals(listOf(101, 103), finishedOnServer())
    }

    @Test
    fun callsMadeOfflineAreStoredAndSentByTheWorkerOnceOnline() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so that it can be restored once the offline calls have
        // been stored.
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        // With no active network info the app sees no connection, so neither call below is sent.
        connectivity.setActiveNetworkInfo(null)
        io {
            networkManager.markContentAsFinished(104)
            networkManager.contentTestFinish(107, 2, listOf(QuestionAnswer(1001, 1, listOf(0)), QuestionAnswer(1002, 1, listOf(0))), true)
        }
        // There is one stored row for each of the two calls made while offline.
        assertEquals(2, io { koin.get<OfflineNetworkCallDao>().getAll() }.size)

        connectivity.setActiveNetworkInfo(network)
        // Polls until WorkManager knows at least one work item with this tag, then returns that
        // non-empty list.
        val work = waitFor { WorkManager.getInstance(context).getWorkInfosByTag("offline_network_work").get().takeIf { it.isNotEmpty() } }
        // The test driver only runs work whose constraints it is told are met, so each queued item
        // is released here.
        io { work.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) } }
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(work.first().id).get().state)
        // Once the work has succeeded the queue is empty, and the server now lists 104 and 107
        // next to the seeded 101.
        assertEquals(0, io { koin.get<OfflineNetworkCallDao>().getAll() }.size)
        assertEquals(listOf(101, 104, 107), finishedOnServer())
    }

    @Test
    fun anExpiredSessionLeadsToANewLoginAndTheRetrySucceeds() {
        // Starting a new backend on the same port drops the session the client holds, so the first
        // call below returns null and the retry returns data.
        backend.stop()
        backend = LmsBackend.start(8089)
        assertNull(io { networkManager.getCoursesAndContents() })
        assertNotNull(io { networkManager.getCoursesAndContents() })
    }

    @Test
    fun contentFinishedIsKeptForRetryWhenTheServerAnswersWithAnError() {
        backend.stop()
        // A plain JDK HttpServer on the loopback port answers every path with status 500, and the
        // -1 length means no body is sent.
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0).apply {
            createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            assertNull(io { networkManager.markContentAsFinished(104) })
        } finally {
            failing.stop(0)
            backend = LmsBackend.start(8089)
        }
        // The call that got the 500 answer is kept as one stored row for a later retry.
        assertEquals(1, io { koin.get<OfflineNetworkCallDao>().getAll() }.size)
    }

    /**
     * Sorting makes the comparison independent of the server's order, and each !! fails the test
     * if any part of the answer is missing.
     */
    private fun finishedOnServer() = io { networkManager.getCoursesAndContents()!!.data!!.finishedContent!!.mapNotNull { it.contentId }.sorted() }

    /**
     * Runs the block on the IO dispatcher and blocks the calling test thread until the block's
     * value is available.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls the block every 20 ms and returns its first non-null value, or throws AssertionError
     * after 10 seconds. For example, if the third try returns a value, waitFor returns after
     * roughly 40 ms.
     */
    private fun <T : Any> waitFor(block: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        // A non-null result returns from waitFor at once, while a null result takes the elvis
        // branch and sleeps before the next try.
        while (System.currentTimeMillis() < deadline) block()?.let { return it } ?: Thread.sleep(20)
        throw AssertionError("timed out")
    }
}
