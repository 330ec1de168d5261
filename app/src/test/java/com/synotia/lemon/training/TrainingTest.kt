/*
 * Runs the app's trainings under Robolectric against Host's backend: content tests, a
 * classification test, a course training and a certification, each answered by clicking answer
 * texts on screen, then checked through the result screen and the rows the backend stored. Server
 * state that a case needs, such as finished contents or used tries, is posted first through an
 * LmsSession, and updateContent pulls it into the local data the screens read. The app's own
 * LemonTrainingManager and TrainingManager come from Koin's standalone context and are used to
 * read the current question, count and start label and to move the test clock.
 * startTrainingAsAnna, answerAll and untilResult make up the usual path from opening a training to
 * its result.
 */
package com.synotia.lemon.training

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.synotia.lemon.Host
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.course.CourseFragment
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.io
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.pdf.PngViewFragment
import com.synotia.lemon.persistence.LmsSession
import com.synotia.lemon.persistence.Question
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.splash.SplashActivity
import com.synotia.lemon.training.fragment.FragmentResult
import com.synotia.lemon.training.fragment.QuestionFragment
import com.synotia.lemon.training.fragment.TrainingStartFragment
import com.synotia.lemon.training.question.QuestionExplanationActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainingTest {
    private val host = Host()
    /**
     * These are getters, so every use looks the object up in the Koin context current at that
     * moment, not when the test class was built.
     */
    private val koin get() = StandAloneContext.koinContext
    private val questions get() = koin.get<LemonTrainingManager>()
    private val training get() = koin.get<TrainingManager>()

    @After
    fun tearDown() = host.stop()

    @Test
    fun aPassedContentTestIsReportedWithItsAnswersFinishesTheContentAndGivesACertificate() {
        startTrainingAsAnna { openAsset(107) }
        // 1002 has two correct answers: choosing only one of them makes the question wrong
        answerAll { if (it.id == 1002) listOf("S1") else rightAnswers(it) }
        untilResult()
        assertTrue(text(R.string.results_title_test) in host.screen())

        val result = host.backend.rows("test_results").single { it["content_id"]?.asInt == 107 }
        // With 1002 wrong, two of the three questions are right and the result row still has
        // finished 1.
        assertEquals(listOf(1, 2, 3), listOf("finished", "correct_count", "question_count").map { result[it].asInt })
        // 1002 is stored with c 0 and a [0], the same values as the QuestionAnswer checked in the
        // scoring test.
        assertTrue(result["answers"].asString.contains("""{"id":1002,"c":0,"a":[0]}"""))
        assertEquals(20, host.backend.rows("contents_finished").single { it["customer_id"].asInt == 2 && it["content_id"]?.asInt == 107 }["points_received"].asInt)
        // The id above 2 passes only a certificate row other than those with ids 1 and 2.
        assertTrue(host.backend.rows("certificates").any { it["content_id"]?.asInt == 107 && it["certificate_pngfile_url"] != null && it["id"].asInt > 2 })

        host.click(text(R.string.dialog_user_greeting_button_close))
        host.until { fragment<HomeFragment>() }
        // Reopening the passed test on the same day shows the single-day time dialog.
        openAsset(107)
        host.until { text(R.string.dialog_test_not_possible_by_time_single_day_body).takeIf { it in screen() } }
    }

    @Test
    fun aContentTestWhoseTriesAreUsedUpDoesNotStart() {
        // Three failed attempts are posted before the app starts, so its data already shows the
        // tries used up.
        LmsSession("anna@lemon.example", "lemon123").run { repeat(3) { post("contentTestFinished.php", "contentId" to 107, "finished" to 0) } }
        host.startAs("anna@lemon.example", "lemon123")
        openAsset(107)
        host.until { text(R.string.dialog_test_not_possible_by_max_tries_body).takeIf { it in screen() } }
        assertTrue(host.activity is LemonActivity)
    }

    @Test
    fun theScoreCountsAQuestionRightOnlyWithEveryCorrectAndNoWrongAnswer() {
        // Logs in and loads content straight through the Koin objects, with no screen, to score
        // the questions of content 107 in isolation.
        val multiple = io {
            koin.get<LoginManager>().doLogin("anna@lemon.example", "lemon123", "1.0")
            koin.get<ContentDownloader>().updateContent()
            koin.get<QuestionDao>().getQuestionsForContent(107)
        }
        questions.init(multiple)
        val question = multiple.single { it.id == 1002 }
        // Trace for 1002, which has two correct answers: the correct answer plus ID_WRONG_ANSWER_1
        // scores 1, so that option is the second correct one; adding ID_WRONG_ANSWER_2 drops the
        // score to 0.
        questions.answer(question, ID_CORRECT_ANSWER)
        questions.answer(question, ID_WRONG_ANSWER_1)
        assertEquals(1, questions.numberOfCorrectAnsweredQuestions)
        questions.answer(question, ID_WRONG_ANSWER_2)
        assertEquals(0, questions.numberOfCorrectAnsweredQuestions)
        // Answering the same two again takes them back out: only one chosen answer is left in
        // listOfAnswers, and with just one of the two correct answers the entry is marked 0.
        questions.answer(question, ID_WRONG_ANSWER_2)
        questions.answer(question, ID_WRONG_ANSWER_1)
        assertEquals(listOf(QuestionAnswer(1002, 0, listOf(0))), questions.listOfAnswers().filter { it.questionId == 1002 })
    }

    @Test
    fun aClassificationTestRefreshesTheContentWhenItIsClosed() {
        host.startAs("anna@lemon.example", "lemon123")
        openAsset(108)
        host.until { shown<TrainingStartFragment>() }
        assertTrue(text(R.string.start_classification_test_top_header_text) in host.screen())
        host.click(text(training.screenStrings!!.startCta))
        answerAll { listOf(it.correctAnswer) }
        untilResult()
        assertTrue(text(R.string.finished_classification_test_header_text) in host.screen())

        // Content 103 becomes finished on the server only after the test is done, so the local
        // entry checked below shows that closing the result refreshed the content.
        LmsSession("anna@lemon.example", "lemon123").post("contentFinished.php", "contentId" to 103)
        host.click(text(R.string.dialog_user_greeting_button_close))
        host.until { fragment<HomeFragment>() }
        assertTrue(io { koin.get<ContentFinishedDao>().getEntryForAssetId(103) } != null)
    }

    @Test
    fun aCourseTrainingIsReportedToTheServer() {
        startTrainingAsAnna { openCourseTraining() }
        answerAll { rightAnswers(it) }
        host.until { shown<FragmentResult>() }
        assertTrue(text(R.string.results_title) in host.screen())
        val result = host.backend.rows("test_results").single { it["course_id"]?.asInt == 201 }
        assertEquals(listOf(1, 3, 3), listOf("finished", "correct_count", "question_count").map { result[it].asInt })
    }

    @Test
    fun aPassedCertificationSendsTheCertificateWhichTheResultScreenShows() {
        startTrainingAsAnna { openCertification() }
        answerAll { rightAnswers(it) }
        untilResult()
        assertTrue(text(R.string.results_cert_title) in host.screen())
        val certificate = host.backend.rows("certificates").single { it["course_id"]?.asInt == 201 }
        assertEquals(3, certificate["correct_count"].asInt)
        assertTrue(certificate["certificate_pngfile_url"].asString.endsWith(".png"))

        host.click(text(R.string.results_cert_action))
        assertTrue(host.until { shown<PngViewFragment>() }.url.endsWith(".png"))
    }

    @Test
    fun theTimeLimitEndsACertificationWhichThenFails() {
        startTrainingAsAnna { openCertification() }
        host.until { shown<QuestionFragment>() }
        // Moves the start back by the whole limit, testTime minutes as milliseconds (with a limit
        // of 15, 900,000 ms), so the running test finds its time already up.
        training.testStartedTimeStamp = System.currentTimeMillis() - training.testTime!! * 60_000L
        host.until { text(R.string.test_time_is_up).takeIf { it in screen() } }
        host.click(text(R.string.dialog_user_greeting_button_close))
        host.until { shown<FragmentResult>() }
        assertTrue(text(R.string.results_cert_failed_title) in host.screen())
        assertEquals("failed", host.backend.rows("certificate_attempts").single()["result"].asString)
    }

    @Test
    fun backOnACertificationAsksTwiceThenCancelsIt() {
        startTrainingAsAnna { openCertification() }
        host.until { shown<QuestionFragment>() }
        // The first back asks to abort and the confirmation asks again; only the second
        // confirmation leaves to the course screen and records the attempt as cancelled.
        host.activity.onBackPressed()
        host.until { text(R.string.results_cert_abort_title).takeIf { it in screen() } }
        host.click(text(R.string.training_abort_ok))
        host.until { text(R.string.results_cert_abort_really_title).takeIf { it in screen() } }
        host.click(text(R.string.training_abort_ok))
        host.until { fragment<CourseFragment>() }
        assertEquals("cancelled", host.backend.rows("certificate_attempts").single()["result"].asString)
    }

    @Test
    fun afterATestEachQuestionIsReviewedAndItsExplanationOpens() {
        start()
        openAsset(107)
        host.until { shown<TrainingStartFragment>() }
        host.click(text(training.screenStrings!!.startCta))
        answerAll { rightAnswers(it) }
        host.until { shown<FragmentResult>() }
        // Result entries are labelled by 1-based position, so if 1003 is the third question the
        // label clicked is 3.
        host.click("${questions.allQuestions.indexOfFirst { it.id == 1003 } + 1}")
        host.until { shown<QuestionFragment>()?.takeIf { "Wie lange gilt die Garantie?" in host.screen() } }
        assertTrue(text(R.string.questions_overview) in host.screen())
        host.click(text(R.string.question_explanation))
        val activity = host.until { activity as? QuestionExplanationActivity }
        // Waits until the explanation's WebView has loaded a URL, which must name an index.html on
        // local storage, since that file is checked to exist.
        val url = host.until { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl }
        assertTrue(url.endsWith("/index.html"))
        assertTrue(File(url.removePrefix("file://")).exists())
    }

    /** Runs until the result screen shows, confirming the popups (status message, points, certificate) on the way. */
    private fun untilResult() = host.until {
        if (text(R.string.dialog_points_ok) in screen()) click(text(R.string.dialog_points_ok))
        // A result fragment only counts once no points dialog remains above it, so a popup that
        // appears after the fragment still gets confirmed.
        shown<FragmentResult>()?.takeIf { text(R.string.dialog_points_ok) !in screen() }
    }

    /** Anna's app, on the test or training that [open] opens, started from its start screen. */
    private fun startTrainingAsAnna(open: () -> Unit) {
        host.startAs("anna@lemon.example", "lemon123")
        open()
        host.until { shown<TrainingStartFragment>() }
        // The start button is found by the label TrainingManager holds for this training; the !!
        // fails the test if no screenStrings are set.
        host.click(text(training.screenStrings!!.startCta))
    }

    /** Starts the app from its launcher activity; the notification permission it asks for is granted already. */
    private fun start() {
        host.start(SplashActivity::class.java).until { fragment<HomeFragment>() }
    }

    private fun openAsset(id: Int) {
        // The activity is read before launching, and the launch is not awaited: callers wait for
        // the screen it opens with host.until.
        val activity = host.activity
        GlobalScope.launch(Dispatchers.Main) {
            koin.get<LemonAssetNavigator>().navigateToAsset(activity.findViewById<ViewGroup>(R.id.dialogRoot), null, id, isCourse = false, resources = activity.resources)
        }
    }

    // with the course's contents finished (their points reach its points_for_certificate), the course screen's certify button starts it
    private fun openCertification() {
        LmsSession("anna@lemon.example", "lemon123").run { listOf(111, 102, 104).forEach { post("contentFinished.php", "contentId" to it) } }
        // updateContent must run after the posts, or the course screen would still read the old
        // finished state.
        io { koin.get<ContentDownloader>().updateContent() }
        koin.get<LemonNavigator>().navigateToCourse(null, 201)
        // Waits for a shown button that also has a listener, since polling may see the screen
        // before the button is wired.
        val button = host.until { fragment<CourseFragment>()?.view?.findViewById<View>(R.id.certify_button)?.takeIf { it.isShown && it.hasOnClickListeners() } }
        // enabled by default: the screen works its state out in the background, so it is pressed once it stayed enabled a while
        var checks = 0
        // Because of &&, checks only grows on polls that find the button enabled, so the click
        // comes on the 26th such poll.
        host.until { button.takeIf { it.isEnabled && ++checks > 25 } }.performClick()
    }

    private fun openCourseTraining() {
        koin.get<LemonNavigator>().navigateToCourse(null, 201)
        host.until { fragment<CourseFragment>()?.view?.findViewById<View>(R.id.train_button)?.takeIf { it.isEnabled && it.hasOnClickListeners() } }.performClick()
    }

    private fun answerAll(choose: (Question) -> List<String>) {
        // The count is read once, after the first question shows, and one question is answered per
        // pass.
        repeat(host.until { shown<QuestionFragment>() }.let { questions.countOfQuestions() }) {
            // Waiting for the current question's text on screen keeps clicks from landing on the
            // previous question while the next one loads.
            val question = host.until { questions.currentQuestion.takeIf { it.question in screen() } }
            choose(question).forEach { host.click(it) }
            host.click(text(R.string.questions_next))
        }
    }

    /**
     * Takes the correct answer always, plus each wrongAnswerN whose flag marks it correct;
     * mapNotNull drops options that have no text.
     */
    private fun rightAnswers(question: Question) = with(question) {
        listOf(correctAnswer) + listOf(wrongAnswer1 to wrongAnswer1IsCorrect, wrongAnswer2 to wrongAnswer2IsCorrect, wrongAnswer3 to wrongAnswer3IsCorrect)
            .filter { it.second }.mapNotNull { it.first }
    }

    private fun text(id: Int) = host.activity.getString(id)

    /**
     * Null unless the activity is a TrainingActivity whose nav container's primary child fragment
     * is visible and of type T.
     */
    private inline fun <reified T : Fragment> shown(): T? =
        (host.activity as? TrainingActivity)?.supportFragmentManager?.findFragmentById(R.id.training_nav_container)
            ?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.isVisible } as? T
}
