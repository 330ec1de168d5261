package com.synotia.lemon.course

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.training.TrainingActivity
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.view.AssetView
import java.time.Duration.ofMillis
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CourseTest : KoinComponent {
    private val host = Host()
    private val userDataProvider: UserDataProvider by inject()

    @After
    fun tearDown() = host.stop()

    // Host.until with the clock moving, so that views get laid out (RecyclerView rows)
    private fun <T> wait(done: Host.() -> T?): T = host.until { shadowOf(getMainLooper()).idleFor(ofMillis(20)); done() }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aForcedOrderCourseListsItsContentsInOrderOpensTheNextOneAndStartsTraining() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        userDataProvider.setEMail("anna@lemon.example")
        userDataProvider.setPassword("lemon123")
        host.start(SplashActivity::class.java)
        wait { fragment<HomeFragment>() }
        repeat(20) { wait { screen() }.firstOrNull { it == "Close" }?.let { host.click(it) } }
        host.click("Einsteigerkurs Verkauf")
        val course = wait { fragment<CourseFragment>() }
        val tiles = wait { views(course.binding!!.assetGrid).filterIsInstance<AssetView>().takeIf { it.size == 3 } }
        assertEquals(listOf("Kapitel 1: Grundlagen" to true, "Das Verkaufsgespräch" to false, "Podcast Kundenbindung" to false),
            tiles.map { tile -> views(tile).filterIsInstance<android.widget.TextView>().first { it.id == R.id.tv_asset_title }.text.toString() to tile.isEnabled })
        host.click("Kapitel 1: Grundlagen")
        wait { fragment<ContentDetailFragment>()?.takeIf { "Was Kunden wollen" in screen() } }

        host.activity.findViewById<View>(R.id.toolbarBack).performClick()
        wait { fragment<CourseFragment>() }
        host.click("Training")
        wait { activity as? TrainingActivity }
    }
}
