/*
 * Shows one training question with tappable answer rows and, for timed tests, a countdown bar.
 * Question state (current index, answers, finished flag) lives in lemonTrainingManager, while
 * trainingManager holds the test time, start timestamp and paused intervals, and receives the
 * time-up and finished signals. On each resume the fragment sets its argument index on the manager
 * and redraws through updateProgress, which rebuilds the rows and the buttons. It then starts a
 * one-second timer whose ticks post UI updates to the main thread. onPause stops the timer, and
 * answer clicks record the answer and re-evaluate whether the next button is enabled.
 */
package com.synotia.lemon.training.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentQuestionBinding
import com.synotia.lemon.ext.visible
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.profile.FullScreenImageActivity
import com.synotia.lemon.training.LemonTrainingManager
import com.synotia.lemon.training.TrainingManager
import com.synotia.lemon.training.question.AnswerView
import com.synotia.lemon.training.question.createQuestionExplanationIntent
import com.synotia.lemon.util.setDebounceClickListener
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.fixedRateTimer

class QuestionFragment : Fragment() {

    private val lemonTrainingManager: LemonTrainingManager by inject()

    private val trainingManager: TrainingManager by inject()

    /**
     * Rebuilt by inflateAnswers for every redraw so it mirrors the rows in llQuestionContent;
     * checkNextButtonEnabled and the single-choice click handler read selection from it.
     */
    private val answerViews = arrayListOf<AnswerView>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so each use goes through a safe call and
     * does nothing once the view is gone.
     */
    private var binding: FragmentQuestionBinding? = null

    /**
     * At most one timer is kept, because handleTestTimer cancels the previous one before creating
     * another.
     */
    private var testTimer: Timer? = null

    /**
     * These three views are looked up by id in onViewCreated and stay null until then, so
     * setTimerVisible and timer ticks do nothing before that point.
     */
    private var remainingTimeContainer: ConstraintLayout? = null

    private var remainingTimeText: TextView? = null

    private var timerProgressBar: ProgressBar? = null

    /**
     * Main-thread handler, needed because fixedRateTimer runs its action on a background thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Set to true in onPause and cleared by the first tick; onResume uses it to delay the timer
     * restart by one second.
     */
    private var isFirstTimerRunAfterPause = false

    /**
     * Remaining time comes from the start timestamp minus completed pauses, never from a count of
     * ticks. Example: a 30-minute test started 10 min 30 s ago with one finished 2-minute pause
     * gives 510000 ms elapsed, passedMinutes 8, passedSeconds 510, leftMinutes 22 and leftSeconds
     * 1290.
     */
    private val timerTask: (Int, Long, List<TrainingManager.PausedTime>) -> Unit = { testTimeMinutes: Int, startedTimeStamp: Long, pausedTimeIntervals: List<TrainingManager.PausedTime> ->
        //All interactions with UI needs to go through uiHandler (main thread)
        uiHandler.post {
            //After timer is started previous flag is set and need to be reseted because we know that timer is running
            isFirstTimerRunAfterPause = false

            val now = System.currentTimeMillis()
            // Intervals whose end is still null are dropped by mapNotNull, so an open pause adds
            // nothing.
            val totalPausedTime = pausedTimeIntervals.mapNotNull { it.end?.let { end -> end - it.start } }.sum()
            val elapsedMillis = now - startedTimeStamp - totalPausedTime
            val passedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)
            val passedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
            val leftMinutes = (testTimeMinutes.toLong() - passedMinutes).toFloat()
            val leftSeconds = TimeUnit.MINUTES.toSeconds(testTimeMinutes.toLong()) - passedSeconds
            remainingTimeText?.text = extractRemainingTimeText(leftSeconds, leftMinutes)

            val scaleMaxLimitMillis = TimeUnit.MINUTES.toMillis(testTimeMinutes.toLong())
            // Percentage is the fraction of time remaining, so progress grows as time passes. With
            // 510000 of 1800000 ms elapsed, the fraction is 71.67, toInt gives 71 and progress is
            // 29; values above 99.6 count as 100 so the bar starts at 0.
            val percentage = (scaleMaxLimitMillis - elapsedMillis).toFloat() / scaleMaxLimitMillis * 100f

            timerProgressBar?.progress = 100 - if (percentage > 99.6f) 100 else percentage.toInt()
            // Holds only when whole elapsed minutes equal testTimeMinutes; it then raises the
            // time-up dialog flag and stops ticking.
            if (leftMinutes == 0.toFloat()) {
                trainingManager.showTimeUpDialog.postValue(true)
                cancelTestTimer()
            }
        }
    }

    /**
     * Shows whole minutes while more than 60 seconds remain, then seconds. Example: 90 s left with
     * passedMinutes 28 of 30 shows "2", 45 s left shows "45", and any negative value shows "0".
     */
    private fun extractRemainingTimeText(leftSeconds: Long, leftMinutes: Float): String {
        val leftValue = if (leftSeconds > 60) leftMinutes.toInt() else leftSeconds.toInt()
        return if (leftValue >= 0) leftValue.toString() else "0"
    }

    companion object {

        private const val ARG_QUESTION_INDEX = "ARG_QUESTION_INDEX"

        /**
         * Bundle read in onResume, where a missing key falls back to question 0.
         */
        fun argsForQuestionFragment(questionIndex: Int) =
                Bundle().apply {
                    putInt(ARG_QUESTION_INDEX, questionIndex)
                }

    }

    /**
     * Both branches record the answer through the manager. The single-choice branch also deselects
     * every row except the tapped one, while the multiple-choice branch leaves other rows
     * untouched.
     */
    private val mmOnAnswerClicked = { id: Int ->
        if (lemonTrainingManager.currentQuestion.isMultipleChoice) {
            lemonTrainingManager.answer(lemonTrainingManager.currentQuestion, id)
        } else {
            lemonTrainingManager.answer(lemonTrainingManager.currentQuestion, id)
            answerViews.forEach {
                it.isSelected = (it.answerId == id)
            }
        }
        checkNextButtonEnabled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        setupUi()
        return binding?.root
    }

    /**
     * Colors the question progress bar and then draws the current question; updateProgress returns
     * early if the fragment has no context.
     */
    private fun setupUi() = binding?.pbQuestion?.apply {

        setColors(ContextCompat.getColor(requireContext(), R.color.kUsedProgressTestBackColor), ContextCompat.getColor(requireContext(), R.color.kUsedProgressTestBackgroundColor))
        updateProgress()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        remainingTimeContainer = view.findViewById(R.id.remainingTimeContainer)
        remainingTimeText = view.findViewById(R.id.remainingTime)
        timerProgressBar = view.findViewById(R.id.timerProgressBar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.d("---- fragment FragmentQuestion started, identity: ${System.identityHashCode(this)}")

        // The manager's current question is reset to this fragment's index every time it resumes,
        // then the whole question is redrawn.
        arguments?.let {
            val questionIndex = it.getInt(ARG_QUESTION_INDEX, 0)
            lemonTrainingManager.setCurrentQuestionIndex(questionIndex)
            updateProgress()
        }

        // After a pause the restart waits one second; the first tick of the new timer clears the
        // flag.
        if (isFirstTimerRunAfterPause) {
            uiHandler.postDelayed({
                handleTestTimer()
            }, 1000L)
        } else {
            handleTestTimer()
        }
    }

    override fun onPause() {
        super.onPause()

        // Stopping ticks loses no time, because each tick recomputes remaining time from
        // timestamps and the manager's paused intervals.
        cancelTestTimer()
        //Setting pause flag
        isFirstTimerRunAfterPause = true
    }

    private fun handleTestTimer() {
        cancelTestTimer()
        // A null or non-positive test time means an untimed test, so the timer views are hidden.
        val testTimeMinutes = trainingManager.testTime ?: 0
        if (testTimeMinutes > 0) {
            setTimerVisible(true)
            // The first tick runs without delay and then once per second. Ticks are skipped while
            // testStartedTimeStamp is null, and activityPausedTimes is read fresh on each tick.
            testTimer = fixedRateTimer(period = 1000L) {
                trainingManager.testStartedTimeStamp?.let { timeStamp ->
                    timerTask(testTimeMinutes, timeStamp, trainingManager.activityPausedTimes)
                }
            }
        } else {
            setTimerVisible(false)
        }
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  start/stop timer/updater
    //
    // -----------------------------------------------------------------------------------------------------------------------------------------------------
    private fun cancelTestTimer() {
        // Stops future ticks; a runnable already posted to uiHandler still runs once.
        testTimer?.cancel()
        testTimer = null
    }

    private fun setTimerVisible(isVisible: Boolean) {
        remainingTimeContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
        remainingTimeText?.visibility = if (isVisible) View.VISIBLE else View.GONE
        timerProgressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------------
    //
    //  model interactions -> show questions, etc.
    //
    // -----------------------------------------------------------------------------------------------------------------------------------------------------
    private fun showNext() {
        // Moves to the next question while any remain unanswered; otherwise both managers are told
        // the training is finished, and the enabled state is recomputed either way.
        if (!lemonTrainingManager.areAllQuestionsAnswered()) {
            lemonTrainingManager.moveToNextQuestion()
            updateProgress()
        } else {
            lemonTrainingManager.trainingFinished()
            trainingManager.trainingFinished()
        }
        checkNextButtonEnabled()
    }

    private fun updateProgress() {
        val ctx = context ?: return

        binding?.tvQuestionProgress?.apply {
            // The index is zero-based, so it is shown plus one against the total, giving for
            // example "3" of "10".
            text = ctx.getString(R.string.question_format, lemonTrainingManager.currentQuestionIndex() + 1, lemonTrainingManager.countOfQuestions())
            isAllCaps = !lemonTrainingManager.isFinished()
        }

        binding?.pbQuestion?.apply {
            setProgress(lemonTrainingManager.currentQuestionIndex() + 1, lemonTrainingManager.countOfQuestions())
        }

        val currQuestion = lemonTrainingManager.currentQuestion

        val url = lemonTrainingManager.currentQuestion.thumbnailUrl
        when {
            // A null or blank thumbnail hides the image. Otherwise a tap opens the detail image
            // full screen, but only when the context is an Activity and detailImageUrl is
            // non-null.
            url == null || url.trim().isEmpty() -> binding?.ivQuestionImage?.visibility = View.GONE
            else -> binding?.ivQuestionImage?.apply {
                visibility = View.VISIBLE

                setOnClickListener {

                    val activity = ctx as? Activity
                    if (activity != null) {

                        lemonTrainingManager.currentQuestion.detailImageUrl?.let {
                            val intent = FullScreenImageActivity.newIntent(ctx, it, false)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.zoom_in, 0)
                        }
                    }

                }

                GlideApp.with(this).load(url).into(this)
            }
        }

        // Each newly drawn question starts scrolled to the top.
        binding?.scrollView?.scrollY = 0

        binding?.tvQuestionTitle?.text = currQuestion.question
        // INVISIBLE keeps the hint's space so the layout does not shift between questions.
        binding?.tvQuestionMultiHint?.visibility = if (currQuestion.isMultipleChoice && !lemonTrainingManager.isFinished()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        inflateAnswers()
        // Review mode locks every row. Correct answers get the correct background whether chosen
        // or not, a chosen wrong answer gets the incorrect one, and an unchosen wrong answer keeps
        // its inflated look. Rows are found by the tag that inflateAnswers sets to answerId, and
        // answers skipped for null text give a null row, so these calls do nothing.
        if (lemonTrainingManager.isFinished()) {
            lemonTrainingManager.answersForCurrentQuestion().forEach { answer ->
                val answerView = answerViews.firstOrNull { it.tag == answer.id }
                answerView?.isSelectable = false
                if (answer.isCorrect && answer.isSelected) {
                    answerView?.setBackgroundResource(R.drawable.cornered_view_answer_correct)
                    answerView?.setCorrectColor()
                    answerView?.isSelected = true
                } else if (answer.isCorrect && !answer.isSelected) {
                    answerView?.setBackgroundResource(R.drawable.cornered_view_answer_correct)
                    answerView?.setCorrectColor()
                } else if (!answer.isCorrect && answer.isSelected) {
                    answerView?.setBackgroundResource(R.drawable.cornered_view_answer_incorrect)
                    answerView?.isSelected = true
                }
            }
            checkNextButtonEnabled()
        }
        updateNextButton()
    }

    private fun updateNextButton() {

        binding?.btnQuestionExplanation?.apply {
            visible(
                lemonTrainingManager.currentQuestion.explanationUrl != null && lemonTrainingManager.isFinished(),
                android.view.View.INVISIBLE
            )
            // The explanation intent reads the current question's id, URL, file name and date at
            // click time, not when the listener is set.
            setOnClickListener {
                this.context.apply {
                    this@QuestionFragment.startActivity(
                        createQuestionExplanationIntent(
                            lemonTrainingManager.currentQuestion.id,
                            lemonTrainingManager.currentQuestion.explanationUrl,
                            lemonTrainingManager.currentQuestion.explanationFileName,
                            lemonTrainingManager.currentQuestion.explanationLastModifiedDateDate
                        )
                    )
                }
            }
        }

        with(binding?.btnQuestionNext) {
            this?.setText(
                    when (lemonTrainingManager.isFinished()) {
                        true -> R.string.questions_overview
                        false -> R.string.questions_next
                    }
            )
            // After the training is finished this leads to results. Before that, taps are ignored
            // while the current question is unanswered, and otherwise showNext advances.
            this?.setDebounceClickListener {
                when {
                    lemonTrainingManager.isFinished() -> trainingManager.toResults()
                    !lemonTrainingManager.isCurrentQuestionAnswered() -> return@setDebounceClickListener
                    else -> showNext()
                }
            }
        }
    }

    private fun canScroll(scrollView: ScrollView): Boolean {
        val child = scrollView.getChildAt(0)
        return if (child != null) {
            val childHeight = child.height + scrollView.paddingTop + scrollView.paddingBottom
            scrollView.height < childHeight
        } else false
    }

    /**
     * Enables the button when the training is finished or any row is selected, and disables it
     * otherwise. The return inside forEach leaves the whole function because forEach is inline.
     */
    private fun checkNextButtonEnabled() {

        when {
            lemonTrainingManager.isFinished() -> {
                this.binding?.btnQuestionNext?.setEnabled(true)
                return
            }
            else -> answerViews.forEach { answer ->
                if (answer.isSelected) {
                    this.binding?.btnQuestionNext?.setEnabled(true)
                    return
                }
            }
        }
        this.binding?.btnQuestionNext?.setEnabled(false)
    }

    private fun inflateAnswers() {
        // Old rows and the list are cleared first so redraws do not duplicate answers.
        binding?.llQuestionContent?.removeAllViews()
        answerViews.clear()
        lemonTrainingManager.answersForCurrentQuestion().forEach { answer ->
            //Skip answers without text
            val text: String? = answer.text
            if (null != text) {
                val view = AnswerView(requireContext())
                view.onAnswerClicked = mmOnAnswerClicked
                view.setQuestion(answer.text!!, answer.id)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Layout param margins are in pixels, so this is 8 px regardless of screen
                // density.
                layoutParams.topMargin = 8
                layoutParams.bottomMargin = 8
                view.layoutParams = layoutParams
                view.tag = view.answerId
                binding?.llQuestionContent?.addView(view)

                answerViews.add(view)
            }
        }
    }

}
