/*
 * Runs one training or test session for either a single content item or a whole course, choosing
 * which from the launching intent's extras. onCreate asks the injected TrainingManager to load
 * questions, then subscribes to the manager's LiveData streams. Each stream drives one effect
 * here: a navigation step, finishing, opening a certificate or showing a PopupDialog. The manager
 * makes the decisions and the activity only renders them. Pause and resume times are recorded in
 * the manager's activityPausedTimes, and onDestroy detaches the observers before calling reset.
 */
package com.synotia.lemon.training

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.certificate.CertificateOpener
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentDownloader
import com.synotia.lemon.databinding.ActivityTrainingBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.hideProgressDialog
import com.synotia.lemon.ext.showProgressDialog
import com.synotia.lemon.ext.visible
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.training.data.TrainingState
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.getAccountDialogCert
import com.synotia.lemon.util.getAccountDialogContent
import com.synotia.lemon.util.getAccountDialogTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class TrainingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any observer is registered, so every dialog built on
     * binding.dialogRoot finds it already inflated.
     */
    internal lateinit var binding: ActivityTrainingBinding

    internal val trainingManager: TrainingManager by inject()
    private val certificateOpener: CertificateOpener by inject()
    private val clientConfig: ClientConfig by inject()
    private val userDataProvider: UserDataProvider by inject()
    internal val contentDownloader: ContentDownloader by inject()
    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Looked up on every access instead of being cached, so it only works after setContentView has
     * installed training_nav_container.
     */
    private val navController: NavController
        get() = Navigation.findNavController(this, R.id.training_nav_container)

    /**
     * Each getter reads the intent on every access, and -1 marks a missing id; a contentId of -1
     * sends onCreate down the course path.
     */
    private val courseId: Int get() = intent.getIntExtra("ARG_COURSE_ID", -1)
    private val contentId: Int get() = intent.getIntExtra("ARG_CONTENT_ID", -1)
    /**
     * Defaults to true when the extra is absent, as with bundles from bundleForContent, which
     * never puts this key.
     */
    private val isTraining: Boolean get() = intent.getBooleanExtra("ARG_TRAINING_MODE", true)
    private val isClassificationTest: Boolean
        get() = intent.getBooleanExtra(
            "ARG_IS_CLASSIFICATION_TEST",
            false
        )
    /**
     * A missing name becomes an empty string, while the description stays nullable and is passed
     * on as null.
     */
    private val contentOrCourseName: String
        get() {
            val contentOrCourseName = intent.getStringExtra("ARG_CONTENT_OR_COURSE_NAME")
            return contentOrCourseName ?: ""
        }
    private val contentOrCourseDescription: String?
        get() {
            return intent.getStringExtra("ARG_CONTENT_OR_COURSE_DESCRIPTION")
        }
    /**
     * Falls back to -1 only when the key is missing; both bundle builders always put a value, and
     * bundleForContent turns null into 0.
     */
    private val minRightNumbersOfQuestions get() = intent.getIntExtra("ARG_COURSE_MIN_RIGHT_ANSWERS", -1)
    private val points: Int get() = intent.getIntExtra("ARG_POINTS", 0)

    private val navigationObserver: Observer<Pair<Int, Bundle?>> get() =
        Observer {
            // The first value is the id handed to navigate, and the second is its optional
            // argument bundle.
            navController.navigate(it.first, it.second)
        }

    private val closeTrainingObserver: Observer<Boolean> get() =
        Observer {
            // Only true acts; a false emission is ignored, so the manager can post false without
            // closing anything.
            if (it) {
                // For a classification test with KEY_FORCE_REFRESH_DATA set, the content refresh
                // runs first and TrainingActivityCloseTrainingObserverClosure1x1(this) runs after
                // it; otherwise the activity finishes at once. A missing preference reads as
                // false.
                if (isClassificationTest && sharedPreferences.getBoolean("KEY_FORCE_REFRESH_DATA", false)) {
                    updateContent(TrainingActivityCloseTrainingObserverClosure1x1(this))
                } else {
                    finish()
                }
            }
        }

    private val showCertificateObserver: Observer<Certificate?> get() =
        Observer {
            // A null certificate means there is nothing to open.
            if (it != null) {
                certificateOpener.openCompletedCertificate(this, it)
            }
        }

    private val showErrorObserver: Observer<Boolean> get() = Observer {
        if (it) {
            PopupDialog.Builder(this, binding.dialogRoot)
                .title(R.string.dialog_display_certificate_error_title)
                .body(R.string.dialog_display_certificate_error_description)
                .primaryButton(R.string.button_ok, onClick = TrainingActivityShowErrorObserverClosure1x1)
                .show()
        }
    }

    private val showAbortDialogObserver: Observer<Triple<Int, Int, Boolean>?> get() = Observer {
        if (it != null) {
            // The Triple's first and second values are the title and body resource ids, and the
            // whole Triple goes to the primary button's closure.
            PopupDialog.Builder(this, binding.dialogRoot)
                .title(it.first)
                .body(it.second)
                .primaryButton(
                    resId = R.string.training_abort_ok,
                    onClick = TrainingActivityShowAbortDialogObserverClosure1x1(it, this)
                )
                .secondaryButton(
                    resId = R.string.training_abort_cancel,
                    onClick = TrainingActivityShowAbortDialogObserverClosure1x2
                )
                .show()
        }
    }

    private val showTimeUpDialogObserver: Observer<Boolean> get() = Observer {
        if (it) {
            // isCancelable(false) leaves the close button as the only way to dismiss this dialog.
            PopupDialog.Builder(this, binding.dialogRoot)
                .body(R.string.test_time_is_up)
                .primaryButton(
                    resId = R.string.dialog_user_greeting_button_close,
                    onClick = TrainingActivityShowTimeUpDialogObserverClosure1x1(this)
                )
                .isCancelable(false)
                .show()
        }
    }

    private val showTestPointsDialogObserver: Observer<Int?> get() =
        Observer {
            if (it != null) {
                PopupDialog.Builder(this, binding.dialogRoot)
                    .title(getAccountDialogTitle(this, clientConfig))
                    .body(getAccountDialogContent(this, clientConfig, it, userDataProvider.getPoints()))
                    .primaryButton(R.string.dialog_points_ok, onClick = TrainingActivityShowTestPointsDialogObserverClosure1x1)
                    .show()
            }
        }

    private val showCertPointsDialogObserver: Observer<Int?> get() =
        Observer {
            if (it != null) {
                PopupDialog.Builder(this, binding.dialogRoot)
                    .title(getAccountDialogTitle(this, clientConfig))
                    .body(getAccountDialogCert(this, clientConfig, it, userDataProvider.getPoints()))
                    .primaryButton(R.string.dialog_points_ok, onClick = TrainingActivityShowCertPointsDialogObserverClosure1x1)
                    .show()
            }
        }

    private val statusMessageObserver: Observer<Pair<String?, Boolean>> get() =
        Observer {
            val message = it.first
            val showCertUploadFailedPopup = it.second
            // A null message is the idle state; onStatusMessageClicked resets the stream to it
            // after the user responds.
            if (message == null) {
                return@Observer
            }
            // The primary and close buttons each get a closure that carries
            // showCertUploadFailedPopup, so both paths keep the flag.
            PopupDialog.Builder(this, binding.dialogRoot)
                .body(message)
                .primaryButton(
                    R.string.dialog_points_ok,
                    onClick = TrainingActivityStatusMessageObserverClosure1x1(this, showCertUploadFailedPopup)
                )
                .closeButton(onClick = TrainingActivityStatusMessageObserverClosure1x2(this, showCertUploadFailedPopup))
                .show()
        }

    internal fun onStatusMessageClicked(showCertUploadFailedPopup: Boolean) {
        // The value is cleared before the manager is told. LiveData hands its latest value to any
        // new observer, so without this reset the popup would show again when the activity is
        // recreated.
        trainingManager.showStatusMessage.value = null to false
        trainingManager.statusMessageSeen(showCertUploadFailedPopup)
    }

    override val showSlideTransition: Boolean
        get() {
            return true
        }

    /**
     * Runs in lifecycleScope, so the coroutine stops when the activity is destroyed. The IO block
     * is TrainingActivityUpdateContentClosure1x1, and completion runs after both success and
     * failure, so closing goes ahead even if the refresh throws.
     */
    private fun updateContent(completion: () -> Unit) {
        lifecycleScope.launch {
            this@TrainingActivity.showProgressDialog()
            try {
                withContext(Dispatchers.IO, TrainingActivityUpdateContentClosure1x1(this@TrainingActivity))
                Timber.i("----- content updated")
                this@TrainingActivity.hideProgressDialog()
                completion()
            } catch (e: Exception) {
                Timber.i(e, "----- error updating content")
                this@TrainingActivity.hideProgressDialog()
                completion()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrainingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.layoutToolbar.toolbar)
        // The training screen hides the toolbar's user and search actions.
        binding.layoutToolbar.toolbarUser.visibility = View.GONE
        binding.layoutToolbar.toolbarSearch.visibility = View.GONE

        trainingManager.trainingState.observe(this@TrainingActivity, Observer {
            // The back arrow is hidden while questions load and on the result screen, and shown in
            // every other state.
            if (it == TrainingState.LOADING || it == TrainingState.RESULT) {
                binding.layoutToolbar.toolbarBack.visible(false)
            } else {
                binding.layoutToolbar.toolbarBack.visible(true)
            }
        })
        // The toolbar arrow follows the same route as the system back key, through the manager.
        binding.layoutToolbar.toolbarBack.setOnClickListener { onBackPressed() }

        // Content takes priority: any contentId other than -1 loads content questions. Otherwise
        // the course path runs, and courseId itself may be -1 if that extra was never set.
        if (contentId != -1) {
            trainingManager.loadQuestionsForContent(contentOrCourseName, contentOrCourseDescription, points, contentId, minRightNumbersOfQuestions, isClassificationTest)
        } else {
            trainingManager.loadQuestionsForCourse(contentOrCourseName, contentOrCourseDescription, points, courseId, isTraining, minRightNumbersOfQuestions)
        }

        // Each stream is observed with this activity as lifecycle owner, so values arrive only
        // while it is at least started.
        trainingManager.navigation.observe(this@TrainingActivity, navigationObserver)
        trainingManager.closeTraining.observe(this, closeTrainingObserver)
        trainingManager.showCertificate.observe(this, showCertificateObserver)
        trainingManager.showError.observe(this, showErrorObserver)
        trainingManager.showAbortDialog.observe(this, showAbortDialogObserver)
        trainingManager.showTimeUpDialog.observe(this, showTimeUpDialogObserver)
        trainingManager.showTestPointsDialog.observe(this, showTestPointsDialogObserver)
        trainingManager.showCertPointsDialog.observe(this, showCertPointsDialogObserver)
        trainingManager.showStatusMessage.observe(this, statusMessageObserver)
    }

    override fun onResume() {
        super.onResume()
        // Closes the most recent pause interval. lastOrNull leaves the first resume after creation
        // unaffected when the list is still empty. For example, a pause recorded at 1000 ms and a
        // resume at 4000 ms give that entry end = 4000.
        trainingManager.activityPausedTimes.lastOrNull()?.end = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Each pause appends a new PausedTime holding only its start; the next onResume fills in
        // its end.
        trainingManager.activityPausedTimes.add(TrainingManager.PausedTime(System.currentTimeMillis()))
    }

    override fun onDestroy() {
        super.onDestroy()

        // observers
        trainingManager.navigation.removeObserver(navigationObserver)
        trainingManager.closeTraining.removeObserver(closeTrainingObserver)
        trainingManager.showCertificate.removeObserver(showCertificateObserver)
        trainingManager.showError.removeObserver(showErrorObserver)
        trainingManager.showAbortDialog.removeObserver(showAbortDialogObserver)
        trainingManager.showTimeUpDialog.removeObserver(showTimeUpDialogObserver)
        trainingManager.showTestPointsDialog.removeObserver(showTestPointsDialogObserver)
        trainingManager.showTestPointsDialog.removeObserver(showCertPointsDialogObserver)
        trainingManager.showStatusMessage.removeObserver(statusMessageObserver)

        // Called after the observers are detached.
        trainingManager.reset()
    }

    override fun onBackPressed() {
        // super is not called, so the default finish does not happen here; leaving the activity
        // goes through closeTraining.
        trainingManager.onBackPressed()
    }

    companion object {

        /**
         * Null points and a null minRightAnswersForCert are stored as 0. No course id or
         * training-mode flag is written, so the activity reads courseId as -1 and isTraining as
         * true.
         */
        fun bundleForContent(
            contentId: Int,
            contentName: String?,
            contentDescription: String?,
            points: Int?,
            minRightAnswersForCert: Int?,
            isClassificationTest: Boolean = false
        ): Bundle {
            return Bundle().apply {
                putInt("ARG_CONTENT_ID", contentId)
                putString("ARG_CONTENT_OR_COURSE_NAME", contentName)
                putString("ARG_CONTENT_OR_COURSE_DESCRIPTION", contentDescription)
                putInt("ARG_POINTS", points ?: 0)
                putInt("ARG_COURSE_MIN_RIGHT_ANSWERS", minRightAnswersForCert?: 0)
                putBoolean("ARG_IS_CLASSIFICATION_TEST", isClassificationTest)
            }
        }

        /**
         * No content id is written, so contentId reads as -1 and onCreate takes the course branch.
         * A null points value is stored as 0.
         */
        fun bundleForCourse(
            courseId: Int,
            courseName: String,
            courseInfo: String,
            points: Int?,
            minRightAnswersForCert: Int,
            training: Boolean
        ): Bundle {
            return Bundle().apply {
                putInt("ARG_COURSE_ID", courseId)
                putString("ARG_CONTENT_OR_COURSE_NAME", courseName)
                putString("ARG_CONTENT_OR_COURSE_DESCRIPTION", courseInfo)
                putInt("ARG_COURSE_MIN_RIGHT_ANSWERS", minRightAnswersForCert)
                putBoolean("ARG_TRAINING_MODE", training)
                putInt("ARG_POINTS", points ?: 0)
            }
        }
    }
}
