/*
 * Drives the news tab through Host, which starts the app as a user, clicks by visible text and
 * waits for screens, on a tall 360x1400 dp screen. The first test opens a news item and checks
 * that the WebView loaded a downloaded index.html from local storage. It then waits until the
 * backend has counted the download and stored one seen entry for customer 1. The second test logs
 * in as a given user, checks the tab badge's unseen count, and expects a news item without a
 * version to show the not-available message.
 */
package com.synotia.lemon.news

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.news.detail.NewsDetailFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class NewsTest : KoinComponent {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    // The app from its start, as [email] when given, with the welcome dialogs closed, on the news tab
    private fun openNews(email: String? = null, password: String = "") {
        host.startAs(email, password)
        host.activity.findViewById<View>(R.id.news).performClick()
        // Waits until a known news title is on screen, which shows that the list has loaded before
        // any test clicks in it.
        host.until { fragment<NewsFragment>()?.takeIf { "Sommerfest 2026" in screen() } }
    }

    @Test
    fun aNewsIsDownloadedShownFromItsIndexAndReportedAsDownloadedAndSeen() {
        openNews()
        host.click("Die S2 Pro ist da")
        host.until { fragment<NewsDetailFragment>() }
        // The WebView loads a URL only after the download, so the test waits until a URL has been
        // recorded.
        val webView = host.until { (activity.findViewById<View>(R.id.webViewNews) as WebView).takeIf { shadowOf(it).lastLoadedUrl != null } }
        val index = File(shadowOf(webView).lastLoadedUrl.removePrefix("file://"))
        assertEquals("index.html", index.name)
        assertTrue(index.readText().contains("Doppelt so schnell wie die S1."))
        val news = host.backend.rows("news").first { it["id"].asInt == 401 }
        // Polls the same row object, which this relies on the backend updating in place, until its
        // download count reaches 4.
        host.until { news.takeIf { it["downloads"].asInt == 4 } }
        // singleOrNull keeps the wait going while there is no row or more than one row, so the
        // test demands exactly one seen entry with a count of 1.
        host.until { host.backend.rows("customer_news").singleOrNull { it["customer_id"].asInt == 1 && it["news_id"].asInt == 401 && it["count"].asInt == 1 } }
    }

    @Test
    fun theTabBadgeCountsUnseenNewsAndANewsWithoutVersionIsNotFound() {
        openNews("anna@lemon.example", "lemon123")
        // The badge shows "1" because one news item is still unseen for this user.
        host.until { activity.findViewById<TextView>(R.id.notificationBadge).takeIf { it.text == "1" } }
        host.click("Sommerfest 2026")
        host.until { screen().takeIf { "This content is not available." in it } }
    }
}
