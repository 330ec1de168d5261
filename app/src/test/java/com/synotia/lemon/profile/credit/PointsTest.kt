/*
 * Walks through the profile's points features. It checks the balance and collected totals against
 * the backend's bookings. It checks that the overview still loads after its fragment is detached
 * and reattached, and that the "Other" group expands. It also checks the redeem page opening with
 * the session posted.
 */
package com.synotia.lemon.profile.credit

import com.synotia.lemon.Host
import com.synotia.lemon.profile.ProfileFragment
import com.synotia.lemon.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointsTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    @Test
    fun creditWidgetShowsBalanceAndCollectedPointsOverviewExpandsAndRedeemPostsTheSession() {
        host.startAs("anna@lemon.example", "lemon123")
        host.click("Anna Berger")
        // the balance (getPointsBalance.php) and the points collected (getPointsCollected.php)
        val amounts = host.backend.rows("points_bookings").filter { it["customer_id"].asInt == 2 }.map { it["amount"].asInt }
        // The balance is the sum of all bookings, and the collected total only of positive ones.
        // For example, bookings of 100, 50 and -30 give 120 and 150.
        host.until { fragment<ProfileFragment>()?.takeIf { screen().containsAll(listOf("${amounts.sum()}", "${amounts.filter { it > 0 }.sum()}")) } }

        host.click("Points overview")
        host.until { fragment<CreditOverviewFragment>()?.takeIf { "Other" in screen() } }
        // its view made anew while the fragment stays: the overview is loaded into the new view
        host.fragment<CreditOverviewFragment>()!!.run {
            // Detach then attach, each committed at once, destroys the fragment's view and creates
            // a new one while the fragment instance stays.
            parentFragmentManager.beginTransaction().detach(this).commitNow()
            parentFragmentManager.beginTransaction().attach(this).commitNow()
        }
        host.until { fragment<CreditOverviewFragment>()?.takeIf { "Other" in screen() } }
        // The booking stays hidden until its "Other" group is expanded.
        assertTrue("Startguthaben" !in host.screen())
        host.click("Other")
        host.until { screen().takeIf { "Startguthaben" in it } }

        host.activity.onBackPressed()
        host.until { fragment<ProfileFragment>() }
        host.click("Redeem points")
        val web = host.until { activity as? WebViewActivity }
        // The redeem page is served by the backend on port 8089.
        assertEquals("http://127.0.0.1:8089/files/praemien.html", web.intent.getStringExtra("KEY_WEB_URL"))
        // The post body must start with the session cookie parameter.
        assertTrue(web.intent.getStringExtra("KEY_POST_DATA")!!.startsWith("sessionCookie="))
    }
}
