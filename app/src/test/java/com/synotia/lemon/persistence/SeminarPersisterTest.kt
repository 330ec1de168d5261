/*
 * Checks SeminarPersister against real backend answers. Two customers first book and mark venues
 * over HTTP with LmsSession, then the logged-in user's getSeminars.php answer is parsed with Gson
 * and written into an in-memory AppDatabase. The assertions read back this user's venues, split
 * into marked, booked and finished. They also read one venue's fields, its trainers, the seminars
 * of folder 501, a trainer and a venue.
 */
package com.synotia.lemon.persistence

import android.app.Application
import androidx.room.Room
import backend.LmsBackend
import com.google.gson.Gson
import com.synotia.lemon.network.apis.SeminarAnswerContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeminarPersisterTest {
    private lateinit var backend: LmsBackend
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        backend = LmsBackend.start(8089)
        // A new in-memory database for each test means that no rows carry over between tests.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun seminarsAreStoredWithTheUsersMarkedBookedWaitingAndFinishedVenues() {
        // Another customer books venue 703 first, before the logged-in user books it below.
        LmsSession("ben@lemon.example", "start123").post("bookSeminar.php", "seminarVenueId" to 703)
        val anna = LmsSession("anna@lemon.example", "lemon123")
        anna.post("markSeminar.php", "seminarVenueId" to 701)
        anna.post("bookSeminar.php", "seminarVenueId" to 702)
        anna.post("bookSeminar.php", "seminarVenueId" to 703)
        // answer!! fails the test if the container has no answer.
        val answer = Gson().fromJson(anna.post("getSeminars.php"), SeminarAnswerContainer::class.java).answer!!

        SeminarPersister(db.customerSeminarsDao(), db.seminarFolderDao(), db.seminarMaterialsDao(), db.seminarsDao(),
            db.seminarVenuesDao(), db.seminarVenueTrainersDao(), db.trainerDao(), db.venueDao()).persist(answer)

        val customerSeminars = db.customerSeminarsDao()
        assertEquals(listOf(701), customerSeminars.getAllMarked().map { it.seminarVenueId })
        // The state is stored for each booked venue, with 2 for venue 702 and 3 for venue 703,
        // which another customer had already booked.
        assertEquals(mapOf(702 to 2, 703 to 3), customerSeminars.getAllBooked().associate { it.seminarVenueId to it.state })
        // No call in this test finishes venue 704, so it comes from the backend's seed data.
        assertEquals(listOf(704), customerSeminars.getAllFinished().map { it.seminarVenueId })
        val venue = db.seminarVenuesDao().get(703)
        // canceled is compared as the number 0, together with the venue's seminar, venue id and
        // maximum number of participants.
        assertEquals(listOf(302, 602, 2, 0), listOf(venue.seminarId, venue.venueId, venue.maxParticipants, venue.canceled))
        assertEquals("10:00", venue.startTime)
        // Venue 703 has one trainer, 802.
        assertEquals(listOf(802), db.seminarVenueTrainersDao().getAll(703).map { it.trainerId })
        // Folder 501 holds seminars 301 and 303, in that order.
        assertEquals(listOf(301, 303), db.seminarsDao().getAllWithFolderId(501).map { it.id })
        val trainer = db.trainerDao().get(801)
        assertEquals(listOf("Jana", "Fischer", "jana.fischer@lemon.example"), listOf(trainer.firstName, trainer.lastName, trainer.email))
        // The room number is stored as the text "2.14".
        assertEquals(listOf("Hamburg", "2.14"), db.venueDao().get(601).let { listOf(it.city, it.roomNumber) })
    }
}
