/*
 * Listens on the backend's loopback port with a JDK HttpServer. Every request gets a JSON answer
 * that stops after a trailing comma, except the error-report endpoint, whose form bodies are
 * recorded. The test calls markContentAsFinished through Koin and expects a null result and
 * exactly one report that names the call and carries the broken body. The server is built with the
 * test instance and started in setUp, before WorkManager is switched to test mode.
 */
package com.synotia.lemon.network

import androidx.work.testing.WorkManagerTestInitHelper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** The stand-in only gives well-formed answers, so here a server on the backend's address cuts one answer short. */
@RunWith(RobolectricTestRunner::class)
class MobileErrorTest {
    private val reports = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0).apply {
        createContext("/") { exchange ->
            val form = URLDecoder.decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8), "UTF-8")
            val answer = if (exchange.requestURI.path.endsWith("sendServerErrorFromMobile.php")) {
                reports += form
                """{"Status":"ok","Message":""}"""
            } else """{"Status":"ok","points_earned":5,"""
            // The declared length is the string's char count, which equals its UTF-8 byte count
            // only because both answers are ASCII.
            exchange.sendResponseHeaders(200, answer.length.toLong())
            exchange.responseBody.use { it.write(answer.toByteArray()) }
        }
    }

    @Before
    fun setUp() {
        server.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun anUnreadableAnswerIsReportedWithItsBody() {
        // The unreadable answer must make the call return null rather than throw.
        assertNull(runBlocking(Dispatchers.IO) { StandAloneContext.koinContext.get<NetworkManager>().markContentAsFinished(103) })
        // single() also fails when no report or more than one report was sent. The report itself
        // serves as the failure message.
        assertTrue(reports.single(), reports.single().contains("contentFinished") && reports.single().contains("""json: {"Status":"ok","points_earned":5,"""))
    }
}
