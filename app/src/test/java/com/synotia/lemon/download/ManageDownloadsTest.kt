package com.synotia.lemon.download

import android.Manifest
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.profile.ManageContentFragment
import com.synotia.lemon.profile.ProfileFragment
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.user.UserDataProvider
import java.io.File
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
class ManageDownloadsTest : KoinComponent {
    private val host = Host()
    private val userDataProvider: UserDataProvider by inject()

    @After
    fun tearDown() = host.stop()

    // Host.until with the clock moving, so that views get laid out (RecyclerView rows)
    private fun <T> wait(done: Host.() -> T?): T = host.until { shadowOf(getMainLooper()).idleFor(ofMillis(20)); done() }

    private fun rows() = host.fragment<ManageContentFragment>()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView).children
        .map { it.findViewById<TextView>(R.id.content_description).text.toString() }.toList()

    @Test
    fun allContentIsDownloadedListedBySizeAndDeleted() {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        userDataProvider.setEMail("anna@lemon.example")
        userDataProvider.setPassword("lemon123")
        host.start(SplashActivity::class.java)
        wait { fragment<HomeFragment>() }
        repeat(20) { wait { screen() }.firstOrNull { it == "Close" }?.let { host.click(it) } }
        host.activity.findViewById<View>(R.id.toolbarUser).performClick()
        wait { fragment<ProfileFragment>() }
        host.click("Manage downloads")
        wait { fragment<ManageContentFragment>() }

        host.click("Download all")
        wait { screen().takeIf { "Download all" in it && it.any { text -> text.startsWith("All content of this course will be downloaded") } } }
        host.click("Download all")
        val listed = wait { rows().takeIf { it.size > 5 } }
        val downloads = File(getApplication().filesDir, "download")
        assertEquals("Podcast Kundenbindung | Folge 1" to "Produktvideo S2 Pro | Die Saftpresse im Einsatz", listed.first() to listed.last())

        host.click("Delete all")
        host.click("Delete all")
        wait { rows().takeIf { it.isEmpty() } }
        assertEquals(emptyList<File>(), downloads.listFiles()!!.filter { it.isFile })
    }
}
