/*
 * Checks the forum screen for a user with the forum right: a WebView loads the forum page with the
 * user's identity in the query. The back key first moves back inside the WebView history and only
 * then leaves to home. The default user instead gets a register prompt, and nothing is loaded. The
 * webView helper takes the first child of the fragment's root view.
 */
package com.synotia.lemon.forum

import android.webkit.WebView
import com.synotia.lemon.Host
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.splash.SplashActivity
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForumTest {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    private fun webView() = host.fragment<ForumFragment>()!!.view!!.let { (it as android.view.ViewGroup).getChildAt(0) as WebView }

    // Carla may use the forum (Anna's account has the forum right removed)
    @Test
    fun forumOpensTheUsersForumUrlAndBackGoesBackInsideItFirst() {
        host.startAs("carla@lemon.example", "lemon123")
        host.click("Forum")
        host.until { fragment<ForumFragment>() }
        val url = shadowOf(webView()).lastLoadedUrl
        // Only the token is left open, matched as digits; the language part comes from the JVM
        // default locale at run time.
        assertTrue(url, Regex("http://127.0.0.1:8089/files/forum.html\\?system=lemon&name=Carla Diaz&account=4&token=\\d+" +
            "&email=carla@lemon.example&lang=${Locale.getDefault().language}").matches(url))

        // the user follows a link inside the forum
        shadowOf(webView()).pushEntryToHistory(url)
        shadowOf(webView()).pushEntryToHistory("http://127.0.0.1:8089/files/forum.html?thread=1")
        host.activity.onBackPressed()
        host.until { fragment<ForumFragment>() }
        assertEquals(1, shadowOf(webView()).goBackInvocations)
        // The second back press leaves the forum, and home must show.
        host.activity.onBackPressed()
        host.until { fragment<HomeFragment>() }
    }

    @Test
    fun theDefaultUserGetsTheRegisterOverlayInsteadOfTheForum() {
        // Starting from the splash gives the default user, whose greeting dialog has to be closed
        // before the forum can be clicked.
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>()?.takeIf { "Close" in screen() } }
        host.click("Close")
        host.click("Forum")
        host.until { fragment<ForumFragment>()?.takeIf { "Please register or log in to take part in the forum." in screen() } }
        // A null lastLoadedUrl shows that no page was ever loaded into the WebView.
        assertEquals(null, shadowOf(webView()).lastLoadedUrl)
    }
}
