/*
 * Runs content detail flows end to end under Robolectric through Host. Each test logs in, reaches
 * an item from the home sliders or a course, then polls with host.until until the screen or the
 * backend tables show the expected effect. The private helpers find a tile by scrolling the
 * sliders, filter backend rows by customer and content id, and resume an activity that a child
 * activity paused. tearDown stops the Host after every test, and each test starts again with its
 * own login.
 */
package com.synotia.lemon.content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.course.CourseFragment
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.media.MediaActivity
import com.synotia.lemon.pdf.PdfViewActivity
import com.synotia.lemon.seminar.SeminarDetailFragment
import com.synotia.lemon.view.RateView
import com.synotia.lemon.wbt.WBTActivity
import com.synotia.lemon.web.WebViewActivity
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class ContentDetailTest : KoinComponent {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    // Scrolls the home screen's category rows and their sliders until [title] shows, then taps it
    private fun tapOnHome(title: String) {
        val rows = host.fragment<HomeFragment>()!!.binding!!.contentRv
        var step = 0
        // The block returns true once the title is on screen. Otherwise it returns null after
        // scrolling one step, so each poll moves the search on.
        host.until {
            if (title in screen()) true else null.also {
                // Each row gets six steps. With 4 rows, step 13 scrolls to row 13 / 6 % 4 = 2 and
                // step 24 wraps back to row 0.
                rows.scrollToPosition(step / 6 % rows.adapter!!.itemCount)
                // Every slider currently bound goes to position step % 6, so step 13 puts them at
                // 1. Children without a slider are skipped by the safe call.
                rows.children.forEach { it.findViewById<RecyclerView>(R.id.content_slider_rv)?.scrollToPosition(step % 6) }
                step++
            }
        }
        host.click(title)
    }

    private fun openFromHome(title: String) {
        tapOnHome(title)
        // The fragment alone is not enough; the wait also needs "Status" on screen.
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Status" in screen() } }
    }

    /**
     * Only views that are shown count, taken in host.views() order, so hidden copies elsewhere in
     * the hierarchy are passed over.
     */
    private inline fun <reified T : View> find(): T? = host.views().filterIsInstance<T>().firstOrNull { it.isShown }

    /**
     * The safe calls mean a row missing either key never matches. The result lists every matching
     * row, so the callers can check for none, one or several.
     */
    private fun backendRows(table: String, contentId: Int) =
        host.backend.rows(table).filter { it["customer_id"]?.asInt == 2 && it["content_id"]?.asInt == contentId }

    // Android pauses the activity below one it starts and resumes it when that one finishes (Host keeps it resumed)
    @Suppress("UNCHECKED_CAST")
    private fun returnTo(activity: Activity) = (Host::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(host)
        as List<ActivityController<*>>).first { it.get() === activity }.pause().resume()

    /**
     * The view comes from the current host activity, and performClick runs its listener directly.
     */
    private fun click(id: Int) = host.activity.findViewById<View>(id).performClick()

    @Test
    fun detailShowsTheSpecsDownloadsWithProgressAndOpensThePdf() {
        host.startAs("anna@lemon.example", "lemon123")
        host.click("Alle Produkte auf einen Blick")
        // Waits until the fragment shows the download state and the item's title, type and page
        // count together.
        host.until { fragment<ContentDetailFragment>()?.takeIf { screen().containsAll(listOf("Not downloaded", "Produktkatalog 2026", "PDF", "1 page")) } }
        host.click("Download")
        // "Download only" keeps the file without opening it, which is why "Open" appears
        // afterwards.
        host.click("Download only")
        host.until { screen().takeIf { "Open" in it } }
        // Searches the download folder recursively for the file; first throws if it was never
        // written.
        val pdf = File(getApplication().filesDir, "download").walk().first { it.name == "produktkatalog.pdf" }
        assertTrue(pdf.readText().startsWith("%PDF"))
        host.click("Open")
        val viewer = host.until { activity as? PdfViewActivity }
        // Only the file names are compared. The viewer gets the File as a serializable extra.
        assertEquals(pdf.name, (viewer.intent.getSerializableExtra("arg_pdf_file") as File).name)
    }

    @Test
    fun favouriteRatingAndCommentReachTheBackend() {
        host.startAs("anna@lemon.example", "lemon123")
        host.click("Alle Produkte auf einen Blick")
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Not downloaded" in screen() } }
        click(R.id.frgContentFavBtn)
        // Both conditions must hold in the same poll: exactly one favourite row, and the favourite
        // icon shown.
        host.until { backendRows("favorites", 101).takeIf { it.size == 1 && host.activity.findViewById<View>(R.id.frgContentFavIcon).isShown } }
        click(R.id.frgContentFavBtn)
        // A second tap on the same button removes the row again.
        host.until { backendRows("favorites", 101).takeIf { it.isEmpty() } }

        click(R.id.frgContentStarBtn)
        // host.until hands back the first shown RateView, and 4 stars are set on it before "Rate"
        // is tapped.
        host.until { find<RateView>() }!!.setCurrentRating(4)
        host.click("Rate")
        // singleOrNull passes only when there is exactly one row for this content and its vote is
        // 4.
        host.until { backendRows("customer_contents", 101).singleOrNull()?.get("vote")?.asInt?.takeIf { it == 4 } }

        host.click("Leave a comment")
        host.until { find<EditText>() }!!.setText("Sehr hilfreich")
        host.click("Send")
        host.until { screen().takeIf { "Your comment has been sent." in it } }
        // The screen's confirmation and the stored comment are awaited separately, so both must
        // happen.
        host.until { backendRows("comments", 101).singleOrNull()?.get("comment")?.asString?.takeIf { it == "Sehr hilfreich" } }
    }

    @Test
    fun nextOpensTheFollowingContentOfTheCategory() {
        host.startAs("anna@lemon.example", "lemon123")
        openFromHome("Das Verkaufsgespräch")
        click(R.id.frgContentNextBtn)
        // Next is expected to open asset 105 with the "Unsere Website" title.
        host.until { fragment<ContentDetailFragment>()?.takeIf { it.assetId == 105 && "Unsere Website" in screen() } }
    }

    @Test
    fun aWbtIsServedLocallyAndItsCompletionIsSentWithThePointsDialog() {
        host.startAs("anna@lemon.example", "lemon123")
        openFromHome("Das Verkaufsgespräch")
        host.click("Download")
        host.click("Download and open")
        val wbt = host.until { activity as? WBTActivity }
        val webView = host.until { find<WebView>()?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
        // The WBT is loaded from the app's local server, not from a remote URL.
        assertEquals("http://127.0.0.1:9155/static/index.html", shadowOf(webView).lastLoadedUrl)
        // Fetching the same URL directly shows the server really serves the module page.
        assertTrue(URL("http://127.0.0.1:9155/static/index.html").readText().contains("Lernmodul abschließen"))
        // what the WebView does: the page loaded, then the app's start-value script ran
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // Waits for the start-value script to be evaluated after onPageFinished.
        host.until { shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("javascript:lemon_setStartvalue") } }
        // The script's callback is answered with null. Only after that does the test expect the
        // completion row for content 102.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        host.until { backendRows("contents_finished", 102).singleOrNull() }
        // the page's cookie comes back as it was kept, and its links to its own pages stay in the WBT
        val client = shadowOf(webView).webViewClient
        // The value contains an apostrophe, and it must come back unchanged inside the
        // double-quoted call.
        client.shouldOverrideUrlLoading(webView, "lemon://save_cookie?cookie=it's")
        client.shouldOverrideUrlLoading(webView, "lemon://get_cookie")
        assertEquals("javascript:lemon_setCookie(\"it's\");", shadowOf(webView).lastEvaluatedJavascript)
        // False means the WebView loads the page itself instead of the app taking over the URL.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:9155/static/page2.html"))
        wbt.finish()
        // After LemonActivity is paused and resumed, the test waits for the points dialog's
        // "Points" text.
        returnTo(host.until { activity as? LemonActivity })
        host.until { screen().takeIf { "Points" in it } }
    }

    @Test
    fun aLinkOpensInTheWebViewAndAudioInThePlayerAndBothReportProgress() {
        host.startAs("anna@lemon.example", "lemon123")
        openFromHome("Unsere Website")
        host.click("Download")
        val web = host.until { activity as? WebViewActivity }
        // Only the extras' string form is checked, for the website file path.
        assertTrue(web.intent.extras.toString().contains("/files/website.html"))
        host.until { backendRows("contents_finished", 105).singleOrNull() }
        web.finish()
        host.until { fragment<ContentDetailFragment>() }

        // Goes back to home so that the next item is reached through the sliders.
        host.activity.findViewById<View>(R.id.toolbarBack).performClick()
        host.until { fragment<HomeFragment>() }
        openFromHome("Podcast Kundenbindung")
        host.click("Download")
        host.click("Download and open")
        val player = host.until { activity as? MediaActivity }
        // The player receives the file name as a string extra.
        assertEquals("podcast.wav", player.intent.getStringExtra("extra_content_file"))
        player.finish()
        // The progress row for content 104 is awaited only after the player has finished.
        host.until { backendRows("customer_contents", 104).singleOrNull() }
    }

    @Test
    fun aDownloadIsHandedToTheShareChooser() {
        // FileProvider keeps the files folder it first saw (one per process on a device, a new one per test here)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        host.startAs("anna@lemon.example", "lemon123")
        openFromHome("Preisliste zum Download")
        host.click("Download")
        host.click("Download and open")
        // Waits until outside has an entry and takes the first one.
        val chooser = host.until { outside.firstOrNull() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Unwraps the chooser's EXTRA_INTENT, then the stream URI inside it; each !! fails the
        // test if the extra is missing.
        val file = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(file.path!!.endsWith("/preisliste.pdf"))
        // Reading through the content resolver shows that the provider URI resolves to the
        // downloaded PDF.
        assertTrue(getApplication().contentResolver.openInputStream(file)!!.reader().readText().startsWith("%PDF"))
    }

    @Test
    fun aFeedbackFormOfAnApprovedCourseSendsTheChosenAnswer() {
        host.startAs("anna@lemon.example", "lemon123")
        tapOnHome("Vertrieb für Fortgeschrittene")
        host.until { fragment<CourseFragment>()?.takeIf { "Feedback zum Kurs" in screen() } }
        host.click("Feedback zum Kurs")
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Status" in screen() } }
        host.click("Download")
        host.click("Download and open")
        // Waits for a WBTActivity whose WebView has loaded a URL.
        val webView = host.until { (activity as? WBTActivity)?.let { find<WebView>() }?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
        // what the WebView does when the user taps the page's "Sehr gut" link
        val link = Regex("href=\"([^\"]+)\">Sehr gut").find(URL("http://127.0.0.1:9155/static/index.html").readText())!!.groupValues[1]
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
        // The answer is stored as the JSON text {"rating":5}.
        host.until { backendRows("feedback_results", 109).singleOrNull()?.get("feedback")?.asString?.takeIf { it == """{"rating":5}""" } }
        host.until { backendRows("contents_finished", 109).singleOrNull() }
    }

    @Test
    fun aSeminarReferenceOpensItsSeminar() {
        host.startAs("anna@lemon.example", "lemon123")
        tapOnHome("Seminar Verkaufstraining")
        // Tapping the seminar tile leads to the seminar detail, not to the content detail.
        host.until { fragment<SeminarDetailFragment>() }
    }
}
