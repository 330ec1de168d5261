/*
 * Tests the toolbar search on a tall 360x1400 dp screen. Typing into the search field lists
 * matching contents in a RecyclerView, and pick taps a result by its title inside that list. The
 * first test opens a content that needs approval and requests it through the detail button and
 * then the dialog's button of the same label. It waits for one approval row for customer 2 and
 * content 112 at the backend. The second test, as the default user, opens a content of a course
 * with a forced order and expects the locked message.
 */
package com.synotia.lemon.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SearchTest : KoinComponent {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    private fun search(text: String) {
        host.activity.findViewById<View>(R.id.toolbarSearch).performClick()
        // The search runs on the text change alone, and no submit is sent.
        host.activity.findViewById<EditText>(R.id.et_view_search).setText(text)
    }

    // Taps the result showing [title] (the home screen below may show the same title)
    private fun pick(title: String) {
        val results = host.activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows that are laid out are RecyclerView children, so the wait lasts until the
        // result's row exists.
        host.until { results.children.firstOrNull { it.findViewById<TextView>(R.id.content_title).text == title } }.performClick()
    }

    @Test
    fun theToolbarSearchFindsContentsAndOpensTheChosenOneWhereApprovalIsRequested() {
        host.startAs("anna@lemon.example", "lemon123")

        search("Preis")
        val results = host.until { screen().takeIf { "Interne Preisgestaltung" in it } }
        // "Preis" matches both titles.
        assertTrue("Preisliste zum Download" in results)
        pick("Interne Preisgestaltung")
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Request approval" in screen() } }
        // This first click hits the detail screen's button, and the click after the dialog text
        // appears hits the dialog's button, which has the same label.
        host.click("Request approval")
        host.until { screen().takeIf { "This content has to be approved before you can open it. Do you want to request approval?" in it } }
        host.click("Request approval")
        // Exactly one approval row for customer 2 and content 112 must appear.
        host.until { host.backend.rows("approval_requests").singleOrNull { it["customer_id"].asInt == 2 && it["content_id"].asInt == 112 } }
    }

    @Test
    fun aContentBeyondTheFinishedOnesOfAForcedOrderCourseIsLocked() {
        // Starts with Host's default user, without an email.
        host.startAs()

        search("Podcast")
        pick("Podcast Kundenbindung")
        host.until { screen().takeIf { "This content can only be opened after the previous content of its course has been finished." in it } }
    }
}
