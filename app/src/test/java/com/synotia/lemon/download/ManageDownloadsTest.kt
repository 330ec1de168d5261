/*
 * Opens the manage-downloads screen from the profile, downloads all content, checks which titles
 * come first and last, then deletes everything. Both actions are confirmed by clicking the same
 * label a second time. The rows helper reads the description text of each child currently attached
 * to the recycler view.
 */
package com.synotia.lemon.download

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.profile.ManageContentFragment
import com.synotia.lemon.profile.ProfileFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.KoinComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ManageDownloadsTest : KoinComponent {
    private val host = Host()

    @After
    fun tearDown() = host.stop()

    /**
     * Only child views attached to the RecyclerView are read, so a row scrolled off screen is
     * missing from the list.
     */
    private fun rows() = host.fragment<ManageContentFragment>()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView).children
        .map { it.findViewById<TextView>(R.id.content_description).text.toString() }.toList()

    @Test
    fun allContentIsDownloadedListedBySizeAndDeleted() {
        host.startAs("anna@lemon.example", "lemon123")
        host.activity.findViewById<View>(R.id.toolbarUser).performClick()
        host.until { fragment<ProfileFragment>() }
        host.click("Manage downloads")
        host.until { fragment<ManageContentFragment>() }

        // The first click opens a confirmation that carries the same label. The wait checks for
        // both the label and the dialog text before the second click confirms.
        host.click("Download all")
        host.until { screen().takeIf { "Download all" in it && it.any { text -> text.startsWith("All content of this course will be downloaded") } } }
        host.click("Download all")
        // More than five rows means the downloads have filled the list; the first and last entries
        // are then compared, expecting the order by size that the test name states.
        val listed = host.until { rows().takeIf { it.size > 5 } }
        val downloads = File(getApplication().filesDir, "download")
        assertEquals("Podcast Kundenbindung | Folge 1" to "Produktvideo S2 Pro | Die Saftpresse im Einsatz", listed.first() to listed.last())

        // The second click confirms the delete. Afterwards no plain file may remain in the
        // download folder, although directories are ignored.
        host.click("Delete all")
        host.click("Delete all")
        host.until { rows().takeIf { it.isEmpty() } }
        assertEquals(emptyList<File>(), downloads.listFiles()!!.filter { it.isFile })
    }
}
