/*
 * Walks through a course that lists its contents in order: only the first tile is enabled, opening
 * it shows its detail, and going back returns to the course, from which training starts. Each
 * click is followed by until, which keeps retrying its block while the block gives null, so every
 * step waits for the screen the previous one leads to.
 */
package com.synotia.lemon.course

import android.view.View
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.training.TrainingActivity
import com.synotia.lemon.view.AssetView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class CourseTest : KoinComponent {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    @Test
    fun aForcedOrderCourseListsItsContentsInOrderOpensTheNextOneAndStartsTraining() {
        host.startAs("anna@lemon.example", "lemon123")
        host.click("Einsteigerkurs Verkauf")
        val course = host.until { fragment<CourseFragment>() }
        // The grid fills after the course loads, so this waits until exactly three AssetView tiles
        // exist before reading their titles and enabled state.
        val tiles = host.until { host.views(course.binding!!.assetGrid).filterIsInstance<AssetView>().takeIf { it.size == 3 } }
        assertEquals(listOf("Kapitel 1: Grundlagen" to true, "Das Verkaufsgespräch" to false, "Podcast Kundenbindung" to false),
            tiles.map { tile -> host.views(tile).filterIsInstance<android.widget.TextView>().first { it.id == R.id.tv_asset_title }.text.toString() to tile.isEnabled })
        host.click("Kapitel 1: Grundlagen")
        host.until { fragment<ContentDetailFragment>()?.takeIf { "Was Kunden wollen" in screen() } }

        host.activity.findViewById<View>(R.id.toolbarBack).performClick()
        host.until { fragment<CourseFragment>() }
        host.click("Training")
        host.until { activity as? TrainingActivity }
    }
}
