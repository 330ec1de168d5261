/*
 * UI tests of the seminar screens driven through Host. They also read the backend's private db
 * JsonObject by reflection, and read CustomerSeminarsDao and SeminarFilterModel from Koin. Helpers
 * log in through LoginActivity, go from the overview to a folder and a detail, choose a date,
 * confirm dialogs and catch activities the app asks to start. Some tests set up backend state
 * before the app reads it at login, by booking or marking with LmsSession or by changing a row's
 * state directly. The cases cover overview buttons, tile icons and filters, detail contents,
 * booking with waiting list, cancel and mark, trainer questions, webinar and materials, feedback,
 * deep links and pushes, button states for each venue, and order and filtering.
 */
package com.synotia.lemon.seminar

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.LmsBackend
import com.google.gson.JsonObject
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.deeplink.DeepLinkActivity
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.io
import com.synotia.lemon.login.LoginActivity
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.LmsSession
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.seminar.filter.SeminarFilterOption
import com.synotia.lemon.seminar.model.SeminarFilterModel
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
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
import org.robolectric.annotation.Config

// A phone's screen: in Robolectric's default 320x470 the seminar screens' headers leave their grids no height.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SeminarTest {
    private val host = Host()
    /**
     * The application's shadow records the activities that the app asks Android to start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = host.stop()

    private fun logIn() {
        host.start(LoginActivity::class.java)
        host.activity.findViewById<EditText>(R.id.user_mail).setText("anna@lemon.example")
        host.activity.findViewById<EditText>(R.id.password).setText("lemon123")
        host.click("Log in")
        // The second click closes the dialog that is shown after login.
        host.click("Close")
    }

    private fun openSeminars() {
        logIn()
        host.click("Seminars")
        // A known folder title on screen shows that the seminars have loaded.
        host.until { fragment<SeminarFragment>()?.takeIf { "Online-Seminare" in screen() } }
    }

    private fun showDetail(folder: String, seminar: String): SeminarDetailFragment {
        openSeminars()
        host.click(folder)
        host.click(seminar)
        // Returns the detail fragment so that the tests can look up its views.
        return host.until { fragment<SeminarDetailFragment>() }
    }

    private fun chooseDate(date: String) {
        host.click(date)
        // The date is chosen by its text and confirmed with Select.
        host.click("Select")
    }

    /**
     * requireView throws if the fragment has no view yet.
     */
    private fun <T : View> SeminarDetailFragment.view(id: Int): T = requireView().findViewById(id)

    /**
     * Clicks the positive button of the dialog layout on screen.
     */
    private fun confirm() = host.activity.findViewById<Button>(R.id.dialogPositiveBtn).performClick()

    // The activity the app asks Android for, taken before Host would start it.
    private fun startedActivity(): Intent {
        // Makes up to 500 tries. Each try idles the main looper for 50 ms of its clock, checks for
        // a started activity and sleeps 20 ms, so the wall time is at least 10 seconds before it
        // fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // The failure message includes the screen text to show where the flow stopped.
        throw AssertionError("no activity started: ${host.screen()}")
    }

    // The backend stand-in's rows of a table (no endpoint reads them back).
    private fun backendTable(name: String): List<JsonObject>? =
        (LmsBackend::class.java.getDeclaredField("db").apply { isAccessible = true }.get(host.backend) as JsonObject)
            .getAsJsonArray(name)?.map { it.asJsonObject }

    // Anna's (customer 2) row for a seminar venue at the backend.
    private fun annasBooking(venueId: Int) =
        backendTable("customer_seminars")!!.firstOrNull { it["customer_id"].asInt == 2 && it["seminar_venue_id"].asInt == venueId }

    /**
     * Null when the customer has no row for the venue, such as after unmarking.
     */
    private fun backendStateOf(venueId: Int) = annasBooking(venueId)?.get("state")?.asInt

    /**
     * first throws NoSuchElementException at once if no tile has the title, and it does not wait.
     */
    private fun tile(list: SeminarFolderFragment, title: String) = list.requireView().findViewById<RecyclerView>(R.id.seminar_grid)
        .children.first { it.findViewById<TextView>(R.id.tv_asset_title).text == title }

    /**
     * The resource id that the drawable was created from, or null when the view has no drawable.
     */
    private fun View.image(id: Int) = findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }

    /**
     * A getter, so each access resolves the DAO from the current Koin context.
     */
    private val customerSeminarsDao get() = StandAloneContext.koinContext.get<CustomerSeminarsDao>()

    @Test
    fun overviewEnablesTheButtonsOfTheCustomersSeminarsAndListsThem() {
        // Venue 703 is marked before the app starts, so it is part of the data loaded at login.
        LmsSession("anna@lemon.example", "lemon123").post("markSeminar.php", "seminarVenueId" to 703)
        openSeminars()
        val overview = host.fragment<SeminarFragment>()!!.requireView()
        // The expected states are booked off, finished on and marked on. Customer 2 has no
        // booking, a finished venue comes from the seed data, and 703 was marked above.
        host.until { listOf(R.id.button_booked, R.id.button_finished, R.id.button_noted).map { overview.findViewById<Button>(it).isEnabled }
            .takeIf { states -> states == listOf(false, true, true) } }
        assertTrue(host.screen().containsAll(listOf("Vertrieb & Beratung", "Online-Seminare")))

        host.click("Marked")
        val marked = host.until { fragment<SeminarFolderFragment>()?.takeIf { "Webinar Produktneuheiten" in screen() } }
        val tile = tile(marked, "Webinar Produktneuheiten")
        // The status icon is set after the tile appears, so the test waits for the marked
        // drawable.
        host.until { tile.image(R.id.iv_asset_status).takeIf { it == R.drawable.info_bubble_seminar_marked } }
        assertEquals(R.drawable.content_icon_website_mini, tile.image(R.id.iv_asset_content_type))
        assertEquals(View.GONE, tile.findViewById<View>(R.id.mandatory_icon).visibility)
        // Only the marked seminar is listed, so the seminar from the other folder is absent.
        assertFalse("Mandatory: Verkaufstraining" in host.screen())
    }

    @Test
    fun folderTilesShowMarksAndStatusAndFilterByLocationAndDate() {
        openSeminars()
        host.click("Vertrieb & Beratung")
        val folder = host.until { fragment<SeminarFolderFragment>()?.takeIf { "Mandatory: Erste Hilfe im Betrieb" in screen() } }
        fun tile(title: String) = tile(folder, title)
        assertEquals(View.VISIBLE, tile("Mandatory: Verkaufstraining").findViewById<View>(R.id.mandatory_icon).visibility)
        // The finished badge appears after loading, so the test waits for it.
        host.until { tile("Mandatory: Erste Hilfe im Betrieb").image(R.id.iv_asset_status).takeIf { it == R.drawable.info_bubble_seminar_finished } }
        host.until { tile("Mandatory: Verkaufstraining").findViewById<View>(R.id.iv_asset_status).takeIf { it.visibility == View.GONE } }
        // A tile without a content type has no drawable on the type icon.
        assertEquals(null, tile("Mandatory: Verkaufstraining").image(R.id.iv_asset_content_type))

        // The options are loaded after the tiles: wait until the one to choose is offered.
        fun spinner(id: Int) = folder.filterOptionView.findViewById<Spinner>(id)
        // Finds the position whose item equals the text and selects it. setSelection yields Unit,
        // which ends the wait, while a text not yet offered yields null and keeps the wait going.
        fun select(spinnerId: Int, text: String) = host.until { spinner(spinnerId)
            .run { (0 until count).firstOrNull { getItemAtPosition(it) == text }?.let { setSelection(it) } } }
        select(R.id.spinner_location, "Online")
        // With the Online location the seminar held elsewhere disappears, while the one with an
        // online date stays.
        host.until { "Mandatory: Erste Hilfe im Betrieb".takeIf { it !in screen() } }
        assertTrue("Mandatory: Verkaufstraining" in host.screen())
        // After the location filter the date spinner offers 2 entries.
        host.until { spinner(R.id.spinner_date).takeIf { it.count == 2 } } // all dates and the online one

        select(R.id.spinner_location, "All locations")
        host.until { "Mandatory: Erste Hilfe im Betrieb".takeIf { it in screen() } }
        // Going back to all locations first brings the hidden seminar back, and then the date
        // filter hides the other one.
        select(R.id.spinner_date, "from 01.09.2030")
        host.until { "Mandatory: Verkaufstraining".takeIf { it !in screen() } }
        assertTrue("Mandatory: Erste Hilfe im Betrieb" in host.screen())
    }

    @Test
    fun detailShowsTheSeminarTheChosenDateItsFreePlacesAndTrainers() {
        // Another customer's booking of 701 lowers its free places before this user opens it.
        LmsSession("carla@lemon.example", "lemon123").post("bookSeminar.php", "seminarVenueId" to 701)
        val detail = showDetail("Vertrieb & Beratung", "Mandatory: Verkaufstraining")
        // The date choices list every venue's date and location before any date is picked.
        host.until { screen().takeIf { it.containsAll(listOf("Choose a date", "15.06.2030", "05.08.2030", "Online", "Hamburg - Schulungszentrum Nord")) } }
        chooseDate("10.03.2030")

        // The description is filled only after a date is chosen.
        host.until { detail.view<TextView>(R.id.seminar_venue_description).takeIf { it.text.isNotEmpty() } }
        assertEquals("10.03.2030 09:00 - 11.03.2030 17:00, Hamburg - Schulungszentrum Nord",
            detail.view<TextView>(R.id.seminar_venue_description).text.toString())
        // With one booking taken, 9 places are free and nobody is on the waiting list.
        assertEquals("9" to "0", detail.view<TextView>(R.id.seminar_available_participants).text.toString() to
            detail.view<TextView>(R.id.seminar_waiting_list).text.toString())
        host.until { screen().takeIf { it.containsAll(listOf("Gesprächsführung im Rollenspiel.", "Einsteigerkurs Verkauf", "Außendienst")) } }

        // Clicking the trainer's name opens a dialog with the trainer's details, which the close
        // button removes.
        host.click("Jana Fischer")
        assertTrue(host.screen().containsAll(listOf("Lemon Akademie", "jana.fischer@lemon.example", "Trainerin für Vertrieb.")))
        detail.view<View>(R.id.seminar_trainer_button_close).performClick()
        assertFalse("jana.fischer@lemon.example" in host.screen())
    }

    @Test
    fun bookingOnAFullWebinarWaitsThenCancelsAndMarkAndUnmarkFollowTheBackend() {
        // Another customer books 703 first, after which this user's booking goes to the waiting
        // list, as the assertions show.
        LmsSession("ben@lemon.example", "start123").post("bookSeminar.php", "seminarVenueId" to 703)
        val detail = showDetail("Online-Seminare", "Webinar Produktneuheiten")
        // The book button is enabled only once the detail has loaded.
        val book = host.until { detail.view<Button>(R.id.seminar_book).takeIf { it.isEnabled } }
        book.performClick()
        confirm()
        host.until { book.takeIf { it.text == "Cancel booking" && it.isEnabled } }
        // The waiting list booking is state 3 at the backend and in the app's own table.
        assertEquals(3, backendStateOf(703))
        assertEquals(listOf(703 to 3), io { customerSeminarsDao.getAllBooked() }.map { it.seminarVenueId to it.state })
        assertEquals("1", detail.view<TextView>(R.id.seminar_waiting_list).text.toString())
        // The description marks the booking as being on the waiting list.
        assertTrue(detail.view<TextView>(R.id.seminar_venue_description).text.endsWith(" - on the waiting list"))

        book.performClick()
        confirm()
        host.until { book.takeIf { it.text == "Book" && it.isEnabled } }
        // Cancelling sets the backend row to state 5 and removes the venue from the app's table.
        assertEquals(5, backendStateOf(703))
        assertTrue(io { customerSeminarsDao.getAll() }.none { it.seminarVenueId == 703 })

        val mark = detail.view<Button>(R.id.seminar_mark)
        mark.performClick()
        host.until { mark.takeIf { it.text == "Unmark" } }
        // Marking stores state 1, and unmarking removes the backend row, so backendStateOf returns
        // null.
        assertEquals(1, backendStateOf(703))
        assertEquals(listOf(703), io { customerSeminarsDao.getAllMarked() }.map { it.seminarVenueId })
        mark.performClick()
        host.until { mark.takeIf { it.text == "Mark" } }
        assertEquals(null, backendStateOf(703))
        assertTrue(io { customerSeminarsDao.getAll() }.none { it.seminarVenueId == 703 })
    }

    @Test
    fun askTheTrainerJoinTheWebinarAndOpenAContentMaterial() {
        val detail = showDetail("Online-Seminare", "Webinar Produktneuheiten")
        // The question button is enabled once the detail has loaded.
        val ask = host.until { detail.view<Button>(R.id.seminar_trainer_question).takeIf { it.isEnabled } }
        ask.performClick()
        host.activity.findViewById<EditText>(R.id.editText).setText("Gibt es eine Aufzeichnung?")
        confirm()
        host.until { "Question sent".takeIf { it in screen() } }
        // Waits for exactly one comment row. The venue id is compared as text because it is read
        // with asString.
        host.until { backendTable("seminar_comments")?.singleOrNull() }.let {
            assertEquals(listOf("703", "Gibt es eine Aufzeichnung?"), listOf(it["seminar_venue_id"].asString, it["comment"].asString))
        }
        host.click("OK")

        host.click("Join webinar")
        // The webinar link is started as an ACTION_VIEW intent and read from the shadow, and Host
        // does not start it.
        val webinar = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1:8089/files/webinar.html", webinar.action to webinar.dataString)

        host.until { detail.view<Button>(R.id.seminar_materials).takeIf { it.isEnabled } }.performClick()
        // The material is clicked by its label exactly as the list shows it.
        host.click("Produktkatalog | null")
        host.until { fragment<ContentDetailFragment>() }
    }

    @Test
    fun aFinishedSeminarOpensItsFeedbackFormAndDownloadsAFileMaterial() {
        LmsSession("anna@lemon.example", "lemon123").post("bookSeminar.php", "seminarVenueId" to 701)
        annasBooking(701)!!.addProperty("state", 4) // the seminar took place
        val detail = showDetail("Vertrieb & Beratung", "Mandatory: Verkaufstraining")
        chooseDate("10.03.2030")
        // For a venue in state 4 the book button turns into an enabled Feedback button.
        val feedback = host.until { detail.view<Button>(R.id.seminar_book).takeIf { it.text == "Feedback" && it.isEnabled } }
        feedback.performClick()
        // startedActivity catches the web activity's intent, whose URL carries the customer and
        // the venue.
        assertEquals("http://127.0.0.1:8089/files/seminar_feedback.zip?systemuserName=lemon&accountId=2&seminarVenueId=701",
            startedActivity().getStringExtra("KEY_WEB_URL"))

        host.until { detail.view<Button>(R.id.seminar_materials).takeIf { it.isEnabled } }.performClick()
        // A file material opens PdfViewActivity with the downloaded file.
        host.click("Agenda | Ablauf der zwei Tage")
        val pdf = startedActivity()
        assertEquals("PdfViewActivity", pdf.component!!.shortClassName.substringAfterLast('.'))
        @Suppress("DEPRECATION") val file = pdf.getSerializableExtra("arg_pdf_file") as File
        // The file must be named agenda.pdf and must not be empty.
        assertEquals("agenda.pdf" to true, file.name to (file.length() > 0))
    }

    @Test
    fun seminarAndVenueDeepLinksAndPushesOpenTheDetail() {
        logIn()
        host.until { fragment<HomeFragment>() }
        // A lemon360 seminar link with a seminar id opens its detail, here with 1 free place
        // shown.
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse("lemon360://seminar?id=302")).setClass(app, DeepLinkActivity::class.java))
        host.until { fragment<SeminarDetailFragment>()?.takeIf { "Webinar Produktneuheiten" in screen() && "1" == it.view<TextView>(R.id.seminar_available_participants).text } }

        // A seminarvenue link opens the detail with that venue's date already chosen.
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse("lemon360://seminarvenue?id=702")).setClass(app, DeepLinkActivity::class.java))
        host.until { fragment<SeminarDetailFragment>()?.takeIf { it.view<TextView>(R.id.seminar_venue_description).text.startsWith("15.06.2030") } }

        // Extras as sent by a push: type 6 names a seminar by its id, and type 7 names a venue.
        host.start(Intent(app, LemonActivity::class.java).putExtra("v", "303").putExtra("t", "6"))
        host.until { fragment<SeminarDetailFragment>()?.takeIf { "Mandatory: Erste Hilfe im Betrieb" in screen() } }

        host.start(Intent(app, LemonActivity::class.java).putExtra("v", "703").putExtra("t", "7"))
        host.until { fragment<SeminarDetailFragment>()?.takeIf { "Webinar Produktneuheiten" in screen() } }
    }

    @Test
    fun oneDateOfASeminarCanBeBookedAndFeedbackNeedsAFinishedVenueWithAForm() {
        LmsSession("anna@lemon.example", "lemon123").run {
            post("bookSeminar.php", "seminarVenueId" to 701)
            post("markSeminar.php", "seminarVenueId" to 703)
        }
        // Changing the row's state happens before login, so the app loads the declined state.
        annasBooking(703)!!.addProperty("state", 6) // declined
        logIn()
        host.until { fragment<HomeFragment>() }
        var shown: SeminarDetailFragment? = null
        // Navigates to one venue's detail and waits for a new fragment whose question button is
        // enabled, as a sign that it has loaded. It returns the book button's text and whether the
        // button is enabled.
        fun bookButton(venueId: Int): Pair<String, Boolean> {
            StandAloneContext.koinContext.get<LemonNavigator>().navigateToSeminarDetail(null, listOf(venueId), "")
            // The identity check skips the fragment from the previous call, so each venue gets its
            // own detail.
            val detail = host.until { fragment<SeminarDetailFragment>()?.takeIf { it !== shown && it.view<Button>(R.id.seminar_trainer_question).isEnabled } }
            shown = detail
            return detail.view<Button>(R.id.seminar_book).let { it.text.toString() to it.isEnabled }
        }
        // The booked 701 can be cancelled, and another date of the same seminar, 702, cannot be
        // booked.
        assertEquals("Cancel booking" to true, bookButton(701))
        assertEquals("Book" to false, bookButton(702))
        // Finished venue 704 shows Feedback, but the button is disabled, and the declined 703
        // cannot be booked again.
        assertEquals("Feedback" to false, bookButton(704))
        assertEquals("Book" to false, bookButton(703))
    }

    @Test
    fun finishedSeminarsAreListedNewestFirstAndTheOthersByTheirNextDate() {
        LmsSession("anna@lemon.example", "lemon123").post("bookSeminar.php", "seminarVenueId" to 701)
        // Setting venue 701 to state 4 makes seminar 301 count as finished.
        annasBooking(701)!!.addProperty("state", 4)
        logIn()
        host.until { fragment<HomeFragment>() }
        val model = StandAloneContext.koinContext.get<SeminarFilterModel>()
        // Folder -1 with type SEMINAR_TYPE_FINISHED lists 301 and 303, newest first.
        assertEquals(listOf(301, 303), io { model.getFilteredSeminars(-1, SeminarFilterOption(), "SEMINAR_TYPE_FINISHED") }.map { it.seminar.id })
        // The folder listing orders all three seminars by their next date.
        assertEquals(listOf(301, 302, 303), io { model.getFilteredSeminars(-1, SeminarFilterOption(), "SEMINAR_TYPE_FOLDER") }.map { it.seminar.id })
    }

    @Test
    fun aFilteredSeminarKeepsTheVenuesThatMeetEveryFilter() {
        logIn()
        host.until { fragment<HomeFragment>() }
        val model = StandAloneContext.koinContext.get<SeminarFilterModel>()
        // Maps each seminar id to the ids of the venues left after the filter.
        fun venues(filter: SeminarFilterOption) =
            io { model.getFilteredSeminars(501, filter, "SEMINAR_TYPE_FOLDER") }.associate { entry -> entry.seminar.id to entry.seminarVenues.map { it.id } }
        // Verkaufstraining: Hamburg on 10.03. and 15.06.2030, online on 05.08.2030
        assertEquals(listOf(706), venues(SeminarFilterOption("Online"))[301])
        // No Hamburg venue starts on or after the parsed date, so seminar 301 is dropped from the
        // map.
        assertEquals(null, venues(SeminarFilterOption("Hamburg", SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse("01.07.2030")))[301])
    }
}
