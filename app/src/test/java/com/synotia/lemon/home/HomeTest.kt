/*
 * Tests the home screen under Robolectric: its banner and category sliders, the banner timer
 * stopping with the activity, reloading driven by the stored last-refresh date or the toolbar
 * icon, and a category listing. Titles are changed directly in the backend rows. The screen shows
 * a new title only after a reload, which is how each refresh rule is observed.
 */
package com.synotia.lemon.home

import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.home.category.CategoryFragment
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HomeTest : KoinComponent {
    private val host = Host()
    /**
     * These preferences come from Koin and are used to rewrite the stored refresh date.
     */
    private val preferences: SharedPreferences by inject()

    @After
    fun tearDown() = host.stop()

    // Opens a tile's content and goes back: the navigator resumes the home screen
    private fun visitAndReturn(title: String) {
        // Opening a tile and returning is what gives the home screen a chance to reload.
        host.click(title)
        host.until { fragment<ContentDetailFragment>() }
        host.activity.findViewById<View>(R.id.toolbarBack).performClick()
        host.until { fragment<HomeFragment>() }
    }

    /**
     * first throws if no content row has that id. addProperty replaces the title in the backend's
     * row.
     */
    private fun renameContent(id: Int, title: String) =
        host.backend.rows("contents").first { it["id"].asInt == id }.addProperty("title", title)

    @Test
    fun homeShowsBannerAndCategorySlidersAndOpensATappedTile() {
        host.startAs()
        host.until { screen().takeIf { it.containsAll(listOf("Unsere Website", "Einsteigerkurs Verkauf", "Grundlagen", "Das Verkaufsgespräch")) } }
        host.click("Unsere Website")
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Link" in screen() } }
    }

    @Test
    fun theBannerTurnsItsPagesWhileHomeIsOpenAndStopsOnceItIsClosed() {
        host.startAs()
        val pages = ArrayList<Int>()
        val watcher = object : LifecycleOwner {
            // Held at RESUMED so the observer keeps receiving pages whatever happens to the
            // fragment or its activity.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Takes the HomeViewModel from the home fragment's own ViewModelProvider, so it is the
        // same model that drives the banner.
        ViewModelProvider(host.until { fragment<HomeFragment>() })[HomeViewModel::class.java].observerBannerPage(watcher) { pages += it }
        // More than one page received means the banner has turned.
        host.until { pages.takeIf { it.size > 1 } }
        val home = host.activity
        home.onBackPressed()
        host.until { home.isDestroyed.takeIf { it } }
        val turned = pages.size
        // Thirty seconds of idle main looper would turn pages again if the timer were still
        // running after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(turned, pages.size)
    }

    @Test
    fun homeRefreshesFromTheBackendAfterFiveMinutesOrOnTheToolbarIcon() {
        host.startAs()
        host.until { screen().takeIf { "Unsere Website" in it } }
        renameContent(105, "Unsere neue Website")
        visitAndReturn("Unsere Website")
        // Fifty waits that end at once give queued work time to run. The old title still showing
        // means no reload happened inside five minutes.
        repeat(50) { host.until<Boolean> { true } }
        assertTrue("Unsere Website" in host.screen())

        val lastRefresh = Date(preferences.getString(KEY_LAST_HOME_REFRESH_DATE, "")) // the app's clock, not the host's
        // Moving the stored date back 6 minutes, 360000 ms, puts it past the five-minute limit, so
        // the next return home reloads.
        preferences.edit().putString(KEY_LAST_HOME_REFRESH_DATE, Date(lastRefresh.time - 6 * 60_000).toString()).apply()
        visitAndReturn("Unsere Website")
        host.until { screen().takeIf { "Unsere neue Website" in it } }

        renameContent(105, "Website")
        // The toolbar icon reloads even though the last refresh is fresh.
        host.activity.findViewById<View>(R.id.toolbarIcon).performClick()
        host.until { screen().takeIf { "Website" in it } }

        host.backend.stop()
        host.activity.findViewById<View>(R.id.toolbarIcon).performClick()
        // With the backend stopped, the reload fails and the error text is shown.
        host.until { screen().takeIf { "The content could not be loaded. Please try again later." in it } }
    }

    @Test
    fun categoryShowsItsAssetsAndTheFavouritesOfTheUser() {
        host.startAs("anna@lemon.example", "lemon123")
        // Finds the bound slider row whose title is "Favourites"; the wait continues while no such
        // row is attached.
        val row = host.until { fragment<HomeFragment>()?.binding?.contentRv?.children
            ?.firstOrNull { row -> row.findViewById<android.widget.TextView>(R.id.content_slider_title)?.text == "Favourites" } }
        row.findViewById<View>(R.id.content_slider_show_all).performClick()
        // Waits for the category view's texts and keeps them once the favourite podcast is among
        // them.
        val category = host.until { fragment<CategoryFragment>()?.view?.let { texts(it) }?.takeIf { "Podcast Kundenbindung" in it } }
        // The list must match exactly, in this order: the heading, then the two favourite items.
        assertEquals(listOf("Favourites", "Folge 1", "Podcast Kundenbindung"), category)
    }
}
