/*
 * Opens deep links through DeepLinkActivity and checks where they land. For the default user, the
 * greeting dialog comes first and the link target follows once it is closed. For a logged-in user
 * the target opens directly, and an unknown id shows a not-found message. The backend's customer
 * rows confirm which text rules were recorded as seen.
 */
package com.synotia.lemon.deeplink

import android.content.Intent
import android.net.Uri
import com.synotia.lemon.Host
import com.synotia.lemon.course.CourseFragment
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.news.detail.NewsDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    /**
     * The intent names DeepLinkActivity explicitly, so the link reaches that activity without
     * intent resolution.
     */
    private fun open(link: String) =
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java))

    @Test
    fun aLinkOpensItsTargetAfterTheStartAndTheGreetingWhenNotLoggedIn() {
        open("lemon360://course?id=201")
        // the default user's greeting (text rules 1 and 2) comes first, with the buttons the rules name
        host.until { fragment<HomeFragment>()?.takeIf { "Close" in screen() } }
        assertTrue(host.screen().containsAll(listOf("Welcome", "Redeem points", "Register")))
        host.click("Close")
        host.until { fragment<CourseFragment>() }
        // The seen rules reach the backend later than the screen changes, so this waits until the
        // row with id 1 has the field; the array must then be exactly 1 and 2, in that order.
        val public = host.until { backend.rows("customers").first { it["id"].asInt == 1 }.takeIf { it.has("seen_text_rules") } }
        assertEquals(listOf(1, 2), public["seen_text_rules"].asJsonArray.map { it.asInt })
    }

    @Test
    fun whenLoggedInALinkOpensItsTargetAndAnUnknownIdShowsNotFound() {
        host.startAs("anna@lemon.example", "lemon123")
        open("lemon360://news?id=401")
        host.until { fragment<NewsDetailFragment>() }
        // A second link is opened while the app already runs. Id 999 is checked only through the
        // message shown.
        open("lemon360://content?id=999")
        host.until { screen().takeIf { "Content not found" in it } }
    }
}
