/*
 * Checks the Room side of the catalogue, filling an in-memory AppDatabase through
 * CoursesAndContentsPersister with what getCoursesAndContents.php returns for a logged-in user.
 * setUp logs in over plain HTTP with LmsSession, parses the JSON with Gson and persists it. The
 * tests then read the data back through ContentRepository, OverviewRepository, FullSearchDatabase,
 * DbCleaner and the DAOs. The Config uses a plain Application and each collaborator is built by
 * hand on the same database, so no Koin graph is needed.
 */
package com.synotia.lemon.persistence

import android.app.Application
import android.content.Context
import androidx.room.Room
import backend.LmsBackend
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.google.gson.Gson
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.download.LemonContentManager
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.login.CredentialSafe
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.network.apis.CoursesAndContentsAnswerContainer
import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonNoCookieApi
import com.synotia.lemon.search.FullSearchDatabase
import com.synotia.lemon.user.DeviceUUIDManager
import com.synotia.lemon.user.UserDataProvider
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursesAndContentsPersisterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    private lateinit var backend: LmsBackend
    private lateinit var db: AppDatabase
    private lateinit var repository: ContentRepository
    private lateinit var config: ClientConfig

    @Before
    fun setUp() {
        backend = LmsBackend.start(8089)
        // Main-thread queries are allowed because the tests call the DAOs directly from the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        repository = ContentRepository(db.assetDao(), db.categoryDao(), db.courseDao(), db.courseContentJoinDao(), db.questionDao(),
            db.contentModeDao(), db.contentFinishedDao(), db.userContentDao(), db.favoriteDao())
        // The CredentialSafe subclass overrides getAESKey to return null.
        val user = UserDataProvider(prefs, object : CredentialSafe(prefs) { override fun getAESKey() = null })
        // The email is set before ClientConfig and DefaultLogin are built from this provider.
        user.eMail = "anna@lemon.example"
        config = ClientConfig(context, AdditionalUserConfig(prefs, Gson()), user, SetCookieCache())
        // LmsSession logs in while it is constructed, so this post carries the session cookie and
        // returns the catalogue JSON.
        val json = LmsSession("anna@lemon.example", "lemon123").post("getCoursesAndContents.php")
        // The persister writes into the same database that the repository and the DAOs read in the
        // tests.
        CoursesAndContentsPersister(db.contentFinishedDao(), db.pointsEarnedForSeminarsDao(), db.courseDao(), db.questionDao(),
            db.userContentDao(), db.assetDao(), db.categoryDao(), db.contentApprovalRequestDao(), db.courseContentJoinDao(),
            db.contentModeDao(), db.newsDao(), db.newsSeenDao(), db.favoriteDao(), DefaultLogin(context, config, user, DeviceUUIDManager(prefs)))
            .persist(Gson().fromJson(json, CoursesAndContentsAnswerContainer::class.java).data!!)
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
    }

    @Test
    fun homeCategoryAndCourseScreensReadTheStoredCatalogue() {
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:8089/").build()
        // init() is called on the status provider before OverviewRepository uses it.
        val statusProvider = ContentStatusProvider(db.userContentDao(), CacheManager(repository,
            LemonDownloadManager(retrofit.create(LemonApi::class.java),
                retrofit.create(LemonNoCookieApi::class.java), context, LemonContentManager(prefs)),
            LemonContentManager(prefs))).apply { init() }
        val overview = OverviewRepository(context, repository, db.contentFinishedDao(), statusProvider, config)
        overview.dataChanged()
        // associateBy builds a LinkedHashMap that keeps the holders' order, so the check on the
        // keys also checks the category order.
        val holders = runBlocking { overview.getVisibleCategoryHoldersAsync().await() }.associateBy { it.category.name }

        // The two categories Favourites and In progress come first, followed by the catalogue's
        // own categories.
        assertEquals(listOf("Favourites", "In progress", "Grundlagen", "Produkte", "Vertrieb"), holders.keys.toList())
        assertEquals(listOf(104), holders.getValue("Favourites").assets.map { it.id })
        assertEquals(listOf(111), holders.getValue("In progress").assets.map { it.id })
        assertEquals(listOf(101, 103, 107), holders.getValue("Produkte").assets.map { it.id })
        assertEquals(setOf(101), holders.getValue("Produkte").finishedIds)
        // The first entry of Vertrieb must be a course, and the list must already be in ascending
        // sort order.
        assertTrue(holders.getValue("Vertrieb").assets.let { it.first().isCourse && it.map { content -> content.sort } == it.map { content -> content.sort }.sorted() })
        // Course 201 starts with a progress of exactly 0.0, since the delta is 0.
        assertEquals(0.0, holders.getValue("Grundlagen").userContents.getValue(201).progress!!, 0.0)
        assertTrue(holders.values.flatMap { it.assets }.all { it.contentStatus != null })
        assertEquals(listOf(101, 201), runBlocking { overview.getVisibleBannerAssetsAsync().await() }.map { it.id })
        assertEquals("Einsteigerkurs Verkauf", repository.courseById(201)!!.contentTitle)
        // The visible assets of course 201 come back in the order 111, 102, 104.
        assertEquals(listOf(111, 102, 104), repository.visibleAssetsForCourse(201).map { it.id })
    }

    @Test
    fun progressAndFinishedStatesChangeTheCourseProgressAndTheInProgressCategory() {
        val userContents = db.userContentDao()
        // Asset 111 is seeded with a progress of 40.
        assertEquals(40.0, userContents.getForAsset(111)!!.progress!!, 0.0)
        // Inserting a copy with the same key replaces the stored row, as the read that follows
        // shows.
        userContents.insert(userContents.getForAsset(111)!!.copy(progress = 80.0))
        assertEquals(80.0, userContents.getForAsset(111)!!.progress!!, 0.0)

        // Adds finished entries for 111 and 102. The other fields are zero, null or now, and only
        // the asset id matters to the checks below.
        db.contentFinishedDao().insert(ContentFinished(0, 0, 111, null, 0.0, Date(), true))
        db.contentFinishedDao().insert(ContentFinished(0, 0, 102, null, 0.0, Date(), true))

        // 101 is finished in the seed data, and the two inserts above add 111 and 102.
        assertEquals(setOf(101, 111, 102), repository.getFinishedIds(repository.visibleAssetsForCourse(201) + repository.assetById(101)))
        // Course 201's visible assets are 111, 102 and 104, and two of them are now finished, so
        // the course progress is 2/3, about 0.6667.
        assertEquals(2.0 / 3, repository.getUserContentsForAssets(listOf(repository.courseById(201)!!)).getValue(201)!!.progress!!, 0.0001)
        // Asset 111 was in progress before and is now finished, so the In progress category is
        // left empty.
        assertTrue(repository.visibleAssetsForCategory(ContentRepository.CATEGORY_IN_PROGRESS).isEmpty())
    }

    @Test
    fun newsSeenCountsFollowTheSeenEntries() {
        // Counts the news whose ids have no seen entry.
        fun unseen() = db.newsSeenDao().getAll().map { it.id }.let { seen -> db.newsDao().getAll().count { it.id !in seen } }
        assertEquals(1, unseen())
        // News 402 is the one unseen item in the seed, so marking it seen brings the count to 0.
        db.newsSeenDao().insert(NewsSeen(402, Date()))
        assertEquals(0, unseen())
    }

    @Test
    fun searchFindsContentsAndCourses() {
        // findAsync returns a Deferred cursor, and the !! fails the test if no query could be
        // started.
        val cursor = runBlocking { FullSearchDatabase(db.searchDao()).findAsync("katalog")!!.await() }
        // Reads rows until moveToNext returns false. Column 0 is the id and column 1 the title,
        // and in this result column 4 is 0 for content 101 and 1 for course 202.
        val found = generateSequence { if (cursor.moveToNext()) Triple(cursor.getInt(0), cursor.getString(1), cursor.getInt(4)) else null }.toSet()
        // The title of 202 does not contain "katalog", so that hit comes from other text that the
        // search matches.
        assertEquals(setOf(Triple(101, "Produktkatalog 2026", 0), Triple(202, "Vertrieb für Fortgeschrittene", 1)), found)
    }

    @Test
    fun dbCleanerWipesTheUsersData() {
        // clearAll may return before the rows are gone, so the loop polls the asset count up to
        // 200 times at 10 ms, about 2 seconds.
        DbCleaner(db).clearAll()
        var waited = 0
        while (db.assetDao().count() > 0 && waited++ < 200) Thread.sleep(10)
        assertEquals(0L, db.assetDao().count())
        // User contents, finished entries and favourites must all be empty as well as the assets.
        assertTrue(db.userContentDao().getAll().isEmpty() && db.contentFinishedDao().getAll().isEmpty() && db.favoriteDao().getAll().isEmpty())
    }
}
