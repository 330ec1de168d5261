/*
 * Drives the certificate features end to end through Host, logged in as a user with stored
 * credentials. The first test passes a training test while offline. It checks that the certificate
 * is stored locally, drawn as an image and not yet uploaded, then restores the network and runs
 * the queued WorkManager work until the backend holds the certificate. The second test checks the
 * tab badge, the valid and expired lists, and the PNG and PDF viewers with their share intents.
 * passTest, shared and nav are the helpers these flows depend on.
 */
package com.synotia.lemon.certificate

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.synotia.lemon.Host
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.io
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.pdf.PdfViewFragment
import com.synotia.lemon.pdf.PngViewFragment
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.training.LemonTrainingManager
import com.synotia.lemon.training.TrainingActivity
import com.synotia.lemon.training.fragment.FragmentResult
import com.synotia.lemon.training.fragment.QuestionFragment
import com.synotia.lemon.training.fragment.TrainingStartFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CertificateTest {
    /**
     * Each test instance gets a new Host; tearDown stops its activities and its backend, so the
     * port is free for the next test.
     */
    private val host = Host()
    /**
     * These are getters, so each use reads the Koin context and application as they are at that
     * moment instead of a stored copy.
     */
    private val koin get() = StandAloneContext.koinContext
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = host.stop()

    @Test
    fun aCertificateEarnedOfflineIsDrawnKeptAndUploadedOnceOnline() {
        host.startAs("anna@lemon.example", "lemon123")
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // Keeps the current network info so it can be restored later; a null active network makes
        // the app see no connection while the test is passed.
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        passTest(107)
        host.until { text(R.string.certification_successful_dialognonetwork_title).takeIf { it in screen() } }

        // The certificate is already saved locally even though nothing has been uploaded.
        val local = io { koin.get<CertificateDao>().getByContentId(107) }
        assertFalse(local.isUploaded)
        val image = BitmapFactory.decodeFile(local.certificatePngUrl)
        // The decoded image must be 2048 wide and 1536 high, width first.
        assertEquals(listOf(2048, 1536), listOf(image.width, image.height))
        // Backend rows with an id up to 2 count as already present; no newer row may exist while
        // offline.
        assertTrue(host.backend.rows("certificates").none { it["id"].asInt > 2 })

        connectivity.setActiveNetworkInfo(network)
        // Waits until the app has queued work under this tag. The next step then marks every
        // constraint met on the test driver, so WorkManager runs the work now instead of waiting
        // on its constraints.
        val work = host.until { WorkManager.getInstance(context).getWorkInfosByTag("offline_network_work").get().takeIf { it.isNotEmpty() } }
        io { work.forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) } }
        // The first new row must carry the local record's content id and ref id, which ties the
        // upload to that record.
        val uploaded = host.until { host.backend.rows("certificates").firstOrNull { it["id"].asInt > 2 } }
        assertEquals(107, uploaded["content_id"].asInt)
        assertEquals(local.refId, uploaded["ref_id"].asString)
        assertTrue(uploaded["certificate_pngfile_url"].asString.endsWith(".png"))
    }

    @Test
    fun theCertificatesTabSortsCertificatesIntoSectionsWithABadgeAndOpensThemAsPngOrPdf() {
        host.startAs("anna@lemon.example", "lemon123")
        val position = koin.get<ClientConfig>().getCertificateItemPositionInNavBar()
        // The navigation view's first child holds the item views, so getChildAt with the
        // configured position gives the tab itself. Its badge must show the text 1 before the tab
        // is opened.
        val tab = (host.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getChildAt(0) as ViewGroup).getChildAt(position)
        host.until { tab.findViewById<TextView>(R.id.notificationBadge).takeIf { it.isShown && it.text == "1" } }

        tab.performClick()
        val overview = host.until { fragment<CertificateOverviewFragment>() }
        // certificatesIn waits until each list's adapter holds real entries; one certificate lands
        // in the valid list and the other in the expired one.
        val valid = certificatesIn(overview, R.id.successfulRecyclerView)
        val expired = certificatesIn(overview, R.id.invalidRecyclerView)
        assertEquals(listOf(101), valid.map { it.contentId })
        assertEquals(listOf(107), expired.map { it.contentId })
        assertTrue(text(R.string.certificates_invalid_header) in host.screen())

        // The first expired tile opens as a PNG, and its share button must hand an image/png
        // intent to the chooser.
        overview.view!!.findViewById<RecyclerView>(R.id.invalidRecyclerView).getChildAt(0).performClick()
        assertTrue(host.until { fragment<PngViewFragment>() }.url.endsWith("zertifikat_1.png"))
        host.activity.findViewById<View>(R.id.toolbarShare).performClick()
        assertEquals("image/png", shared().type)
        host.activity.onBackPressed()

        // The overview is looked up again after going back instead of reusing the earlier
        // reference; its first valid tile opens as a PDF.
        host.until { fragment<CertificateOverviewFragment>() }!!.view!!.findViewById<RecyclerView>(R.id.successfulRecyclerView).getChildAt(0).performClick()
        val pdf = host.until { fragment<PdfViewFragment>() }
        // The viewer's argument holds the file, which must start with the %PDF header.
        val file = pdf.requireArguments().getSerializable("arg_pdf_file") as File
        assertTrue(file.readText().startsWith("%PDF"))
        host.activity.findViewById<View>(R.id.toolbarShare).performClick()
        assertEquals("application/pdf", shared().type)
    }

    /** The intent the share button hands to the chooser. */
    private fun shared(): Intent {
        // Polls up to 500 times, 20 ms apart, about 10 seconds, and idles the main looper so the
        // work the share click posted can run. The chooser carries the real intent in
        // EXTRA_INTENT.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(context).nextStartedActivity?.let { return it.getParcelableExtra(Intent.EXTRA_INTENT)!! }
            Thread.sleep(20)
        }
        throw AssertionError("nothing shared")
    }

    /**
     * Placeholder tiles fill out the grid, so they are dropped; an empty result becomes null so
     * that until keeps waiting.
     */
    private fun certificatesIn(overview: CertificateOverviewFragment, list: Int): List<Certificate> = host.until {
        (overview.view?.findViewById<RecyclerView>(list)?.adapter as? CertificateOverviewAdapter)?.certs
            ?.filter { it !is PlaceholderCertificate }?.takeIf { it.isNotEmpty() }
    }

    private fun passTest(id: Int) {
        val activity = host.activity
        // Runs the navigation as a coroutine on the main dispatcher, because it works with the
        // current activity's views and resources.
        GlobalScope.launch(Dispatchers.Main) {
            koin.get<LemonAssetNavigator>().navigateToAsset(activity.findViewById<ViewGroup>(R.id.dialogRoot), null, id, isCourse = false, resources = activity.resources)
        }
        host.until { nav<TrainingStartFragment>() }
        host.click(text(R.string.training_action))
        val questions = koin.get<LemonTrainingManager>()
        host.until { nav<QuestionFragment>() }
        // Answers every question: it clicks the correct answer, also clicks the first wrong answer
        // when its flag marks it as correct, then clicks next.
        repeat(questions.countOfQuestions()) {
            val question = host.until { questions.currentQuestion.takeIf { it.question in screen() } }
            host.click(question.correctAnswer)
            if (question.wrongAnswer1IsCorrect) host.click(question.wrongAnswer1!!)
            host.click(text(R.string.questions_next))
        }
        host.until {
            // Confirms the points dialog with OK, unless the offline dialog is also shown, since
            // the first test waits for that one itself. The helper returns once the result
            // fragment shows.
            if (text(R.string.dialog_points_ok) in screen() && text(R.string.certification_successful_dialognonetwork_title) !in screen()) click(text(R.string.dialog_points_ok))
            nav<FragmentResult>()
        }
    }

    private fun text(id: Int) = host.activity.getString(id)

    /**
     * Training screens live in a navigation host inside training_nav_container, so the shown
     * screen is that host's primary navigation fragment, if it is visible.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> nav(): T? =
        (host.activity as? TrainingActivity)?.supportFragmentManager?.findFragmentById(R.id.training_nav_container)
            ?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.isVisible } as? T
}
