/*
 * Walks the support form in a Robolectric-run app that Host drives, opened once from the profile
 * and once from a content's detail screen, and checks both the form's validation and the
 * support_entries row that reaches Host's backend. The helpers page, send and editTexts all read
 * the first child fragment of the shown SupportFragment, so each test waits for that fragment with
 * host.until before touching any field.
 */
package com.synotia.lemon.support

import android.widget.EditText
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    private fun startAsAnna() {
        host.startAs("anna@lemon.example", "lemon123")
    }

    // the shown page of the form: its fields, then its send button
    private fun page() = host.fragment<SupportFragment>()!!.childFragmentManager.fragments.first().view!!

    private fun send() = page().findViewById<android.view.View>(R.id.support_send).performClick()

    /**
     * Only shown EditTexts count, in the order host.views gives them; the tests destructure the
     * first two as subject and message.
     */
    private fun editTexts() = host.views(page()).filterIsInstance<EditText>().filter { it.isShown }

    @Test
    fun supportFormFromTheProfileNeedsItsFieldsThenSendsTheEntry() {
        startAsAnna()
        host.click("Anna Berger")
        host.until { fragment<ProfileFragment>() }
        host.click("Contact support")
        host.until { fragment<SupportFragment>()?.takeIf { "Technical problem" in screen() } }
        val (subject, message) = editTexts()
        subject.setText("App")
        send()
        // With the message left empty, sending sets that field's error and writes no row.
        assertEquals("This field is required.", message.error)
        assertTrue(host.backend.rows("support_entries").isEmpty())

        message.setText("Startet langsam")
        send()
        host.until { screen().takeIf { "Request sent" in it } }
        // singleOrNull is null both for no row and for several, so this waits until exactly one
        // entry exists.
        val entry = host.until { backend.rows("support_entries").singleOrNull() }
        assertEquals(2, entry["type"].asInt)
        assertTrue(entry["comment"].asString.contains("Message: Startet langsam"))
    }

    @Test
    fun supportFromAContentCarriesTheContent() {
        startAsAnna()
        (host.activity as LemonActivity).onAssetClicked(101, false, null)
        host.until { fragment<ContentDetailFragment>() }
        host.click("Leave a comment")
        host.click("Contact support")
        host.until { fragment<SupportFragment>()?.takeIf { "Content" in screen() } }
        val (subject, message) = editTexts()
        // Opened from content 101, the subject field is prefilled with that content's title.
        assertTrue(subject.text.toString().contains("Produktkatalog 2026"))
        message.setText("Seite 3 fehlt")
        send()
        val entry = host.until { backend.rows("support_entries").singleOrNull() }
        assertEquals(listOf(1, 101), listOf(entry["type"].asInt, entry["content_id"].asInt))
    }
}
