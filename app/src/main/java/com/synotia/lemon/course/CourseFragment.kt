package com.synotia.lemon.course

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.certificate.LemonCertificateManager
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.databinding.FragmentCourseBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.ext.CertificatePointThreshHold
import com.synotia.lemon.ext.certificatePointThreshHold
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.apis.QuestionAnswer
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.DateFormatUtil
import com.synotia.lemon.util.getCourseButtonAccountValueText
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.util.toLocalTimeZone
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class CourseFragment : BaseFragment() {

    internal val contentApprovalRequestDao: ContentApprovalRequestDao by inject()

    internal val courseId
        get() = arguments?.getInt("ARG_COURSE_ID") ?: throw IllegalStateException("Course id must not be null")

    internal lateinit var course: Course

    internal lateinit var courseName: String

    private lateinit var assetsAdapter: AssetsAdapter

    private var updateCourseJob: Job? = null

    internal val contentRepo: ContentRepository by inject()

    internal val additionalUserConfig: AdditionalUserConfig by inject()

    internal val pointsEarnedForSeminarsDao: PointsEarnedForSeminarsDao by inject()

    internal val courseManager: CourseManager by inject()

    internal val clientConfig: ClientConfig by inject()

    internal val downloadDialogManager: DownloadDialogManager by inject()

    internal val statusProvider: ContentStatusProvider by inject()

    private val certificateDao: CertificateDao by inject()

    internal val cacheManager: CacheManager by inject()

    private val defaultLogin: DefaultLogin by inject()

    internal val userDataProvider: UserDataProvider by inject()

    private val questionDao: QuestionDao by inject()

    internal val lemonAssetNavigator: LemonAssetNavigator by inject()

    internal val lemonNavigator: LemonNavigator by inject()

    private val certificateManager: LemonCertificateManager by inject()

    internal val networkManager: NetworkManager by inject()

    internal val contentManager: ContentManager by inject()

    internal var binding: FragmentCourseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val courseBinding = FragmentCourseBinding.inflate(inflater, container, false)
        binding = courseBinding
        setupUi()
        return courseBinding.root
    }

    private fun setupUi() {
        Timber.d("----- onCreateView")
        binding?.let { courseBinding ->
            courseBinding.certifyButton.visible(visible = false)
            courseBinding.trainButton.visible(visible = false)
            courseBinding.assetGrid.addItemDecoration(
                GridItemDecoration(requireContext().resources)
            )
            courseBinding.assetGrid.layoutManager = GridLayoutManager(requireContext(), clientConfig.getCategoryItems())
            lifecycleScope.launch(Dispatchers.IO) {
                val trainButtonHasNoQuestions =
                        questionDao.getTrainingQuestionsForCourse(courseId).isEmpty() &&
                                clientConfig.hasNoTrainButtonOnNoQuestions
                val certifyButtonHasNoQuestions =
                        questionDao.getCertificateQuestionsForCourse(courseId).isEmpty() &&
                                clientConfig.hasNoCertifyButtonOnNoQuestions
                withContext(
                    Dispatchers.Main,
                    CourseFragmentSetupUiClosure1x1x1(
                        courseBinding, trainButtonHasNoQuestions, this@CourseFragment, certifyButtonHasNoQuestions
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val delay: Long = if (clientConfig.hasSkipContentDetailPage) 750 else 0
        view?.postDelayed(
            {
                updateCourseJob = lifecycleScope.launch(
                    Dispatchers.Main,
                    block = CourseFragmentOnResumeClosure1x1(this@CourseFragment)
                )
            }, delay
        )
    }

    internal fun handleRequestApprovalOverlay(view: View) {
        lifecycleScope.launch(Dispatchers.IO) {
            val contentApproval = contentApprovalRequestDao.getForCourse(course.id)
            val contentApprovalLocal = contentApprovalRequestDao.getForCourseLocal(course.id)
            withContext(
                Dispatchers.Main,
                CourseFragmentHandleRequestApprovalOverlayClosure1x1(
                    view, contentApproval, this@CourseFragment, contentApprovalLocal
                )
            )
        }
    }

    private fun positionApprovalContainerPosition(
        requestApprovalContainer: FrameLayout,
        delta: Int,
        posYWrong: Int,
        posYTarget: Int,
        requestApprovalContainerPosition: IntArray
    ) {
        if (posYWrong > posYTarget) {
            var posYCurrent = posYWrong
            while (posYCurrent > posYTarget) {
                requestApprovalContainer.y = requestApprovalContainer.y - delta
                requestApprovalContainer.getLocationOnScreen(requestApprovalContainerPosition)
                posYCurrent = requestApprovalContainerPosition[1]
            }
        } else {
            var posYCurrent = posYWrong
            while (posYTarget > posYCurrent) {
                requestApprovalContainer.y = requestApprovalContainer.y + delta
                requestApprovalContainer.getLocationOnScreen(requestApprovalContainerPosition)
                posYCurrent = requestApprovalContainerPosition[1]
            }
        }
    }

    internal fun positionApprovalContainer(
        requestApprovalContainer: FrameLayout,
        courseButtonContainer: LinearLayout
    ) {
        requestApprovalContainer.layoutParams = requestApprovalContainer.layoutParams.apply {
            width = courseButtonContainer.width
            height = approvalContainerHeight(courseButtonContainer)
        }

        val courseButtonContainerPositions = IntArray(2)
        courseButtonContainer.getLocationOnScreen(courseButtonContainerPositions)
        requestApprovalContainer.x = courseButtonContainerPositions[0].toFloat()
        requestApprovalContainer.y = approvalContainerYPosition(courseButtonContainerPositions)

        // Step the container until its on-screen y position matches the button container
        val requestApprovalContainerPosition = IntArray(2)
        requestApprovalContainer.getLocationOnScreen(requestApprovalContainerPosition)
        positionApprovalContainerPosition(
            requestApprovalContainer,
            2,
            requestApprovalContainerPosition[1],
            courseButtonContainerPositions[1],
            requestApprovalContainerPosition
        )

        // Just some small correction
        requestApprovalContainer.y += if (isTablet()) {
            Simple.dipToPx(-16)
        } else {
            Simple.dipToPx(0)
        }
    }

    private fun approvalContainerHeight(courseButtonContainer: LinearLayout) =
        if (isTablet()) {
            courseButtonContainer.height + (resources.getDimensionPixelSize(R.dimen.generalButtonHeight) / 2)
        } else {
            (2 * courseButtonContainer.height + resources.getDimensionPixelSize(R.dimen.courseLayoutButtonPhoneMarginStartEnd)) +
                    Simple.dipToPx(6)
        }

    private fun approvalContainerYPosition(courseButtonContainerPositions: IntArray) =
        if (isTablet()) {
            courseButtonContainerPositions[1].toFloat()
        } else {
            courseButtonContainerPositions[1].toFloat()
        }

    internal suspend fun handleCertificate(
        allContentsFinished: Boolean,
        certificateMustBeApproved: Boolean
    ) {
        if (certificateMustBeApproved) return
        val cert = withContext(Dispatchers.IO) {
            certificateDao.getByCourseId(course.id)
        }
        val hasRndCert = cert == null || cert.inWarningPeriod || !cert.isValid || clientConfig.certificationAlwaysPossible
        val pointThresh = course.certificatePointThreshHold(
            contentRepo,
            pointsEarnedForSeminarsDao,
            additionalUserConfig
        )
        val hasTrainingQuestions = contentRepo.hasCertificationQuestions(courseId)
        val hasCertificatesElement = clientConfig.hasCertificatesElement()
        val courseHasCertificate = course.hasCertificate
        val forcedOrder = course.forcedOrder
        val minRightAnswersForCert = course.minRightAnswersForCert ?: 0

        if (hasCertificatesElement && courseHasCertificate && hasRndCert) {
            val generateCert = if (allContentsFinished) {
                minRightAnswersForCert == 0 && (forcedOrder || pointThresh.threshHoldIsZero || pointThresh.threshHoldReached)
            } else {
                pointThresh.threshHoldReached && !hasTrainingQuestions
            }
            if (generateCert) {
                generateCertificate()
                showCertificateDialog()
            }
        }
    }

    private fun showCertificateDialog() {
        binding?.root?.let {
            PopupDialog.Builder(requireContext(), it)
                .title(R.string.dialog_cert_title)
                .body(R.string.dialog_cert_body)
                .primaryButton(
                    R.string.dialog_points_ok,
                    onClick = CourseFragmentShowCertificateDialogClosure
                )
                .show()
        }
    }

    internal fun showTestNotPossiblePopup(bodyText: String) {
        binding?.root?.let {
            PopupDialog.Builder(requireContext(), it)
                .title(R.string.dialog_test_not_possible_title)
                .body(bodyText)
                .primaryButton(
                    R.string.button_ok,
                    onClick = CourseFragmentShowTestNotPossiblePopupClosure
                )
                .isCancelable(false)
                .show()
        }
    }

    internal suspend fun generateCertificate() {
        withContext(Dispatchers.IO) {
            certificateManager.generateCertificate(
                requireView().findViewById(R.id.root),
                requireContext(),
                course,
                nrQuestions = 0,
                answers = emptyList<QuestionAnswer>()
            )
        }
    }

    internal fun setupAdapter(assetGrid: RecyclerView, assetList: List<Content>, forcedOrder: Boolean) {
        val assetIds = assetList.map { it.id }
        assetsAdapter = AssetsAdapter(requireContext(), clientConfig).apply {
            assetGrid.adapter = this
        }
        assetsAdapter.onAssetClicked = { content ->
            GlobalScope.launch(
                Dispatchers.Main,
                block = CourseFragmentSetupAdapterClosure1x1(this@CourseFragment, content, assetIds, forcedOrder)
            )
        }
    }

    internal suspend fun latestCertIsInvalidOrCanRenew(): Boolean {
        if (clientConfig.certificationAlwaysPossible) return true
        return GlobalScope.async(Dispatchers.IO) {
            val cert = certificateDao.getByCourseId(courseId)
            val validUntil = cert?.validUntil
            if (validUntil != null) {
                val warningDueRenewDateTimespanInMillis = TimeUnit.DAYS.toMillis(
                    course.warningDaysForExpiration?.toLong() ?: 0L
                )
                val renewDate = Date(validUntil.time - warningDueRenewDateTimespanInMillis)
                val nowDate = Date()
                Timber.d("----- renewDate: $renewDate, now: $nowDate")
                nowDate.after(renewDate)
            } else {
                true
            }
        }.await()
    }

    internal suspend fun enableCertifyButton(
        hasQuestions: Boolean,
        latestCertIsInvalid: Boolean,
        allContentsFinished: Boolean,
        pointThreshHold: CertificatePointThreshHold
    ): Boolean {
        val minRightAnswersForCert = course.minRightAnswersForCert ?: 0
        val currentTestOutOfTries = contentManager.maxTestTriesForContentReached(
            contentId = null,
            courseId = course.id,
            testTries = course.testTriesCount
        )
        Timber.d("----- defaultUser: ${defaultLogin.currentUserIsDefaultUser}")
        Timber.d("----- hasCertificate: ${course.hasCertificate}")
        Timber.d("----- certificateWithoutExam: ${course.certificateWithoutExam}")
        Timber.d("----- minRightAnswersForCert: $minRightAnswersForCert")
        Timber.d("----- hasCertificationQuestions: $hasQuestions")
        Timber.d("----- latestCertIsInvalid: $latestCertIsInvalid")
        Timber.d("----- allContentsFinished: $allContentsFinished")
        Timber.d("----- forcedOrder: ${course.forcedOrder}")
        Timber.d("----- hasEnoughPointsToGenerateCertificate: $pointThreshHold")
        Timber.d("----- maxTestTriesReached: $currentTestOutOfTries")


        val validPoints = if (course.forcedOrder) {
            (allContentsFinished && pointThreshHold.threshHoldIsZero) || pointThreshHold.threshHoldReached
        } else {
            (pointThreshHold.threshHoldIsZero || pointThreshHold.threshHoldReached)
        }

        val enable = (course.hasCertificate &&
                hasQuestions &&
                minRightAnswersForCert > 0 &&
                latestCertIsInvalid && validPoints) && !(currentTestOutOfTries)
        Timber.d("----- enable: $enable")
        return enable
    }

    override fun onPause() {
        super.onPause()
        Timber.d("----- onPause...")
        updateCourseJob?.cancel()
        updateCourseJob = null
    }

    internal fun startTrainingCert(training: Boolean, course: Course) {
        lifecycleScope.launch(block = CourseFragmentStartTrainingCertClosure(training, this, course))
    }

    internal fun updateContent(
        course: Course,
        assets: List<Asset>,
        userContents: Map<Int, UserContent>,
        finishedIds: Set<Int>
    ) {
        if (view == null) return
        binding?.titleTextView?.text = course.getCourseTitle()
        binding?.subheaderTextView?.text = course.contentInfo
        binding?.contentDescription?.text = course.contentDescription?.let {
            Html.fromHtml(it.replace("\n", "<br>"))
        }
        val pointsTextView = view?.findViewById<Button>(R.id.pointsTextView)

        val totalPointsForCourse =
            (course.points ?: 0) +
                    (course.pointsForCertPassed ?: 0) +
                    assets.map { it.points ?: 0 }.sum()

        if (totalPointsForCourse > 0 && clientConfig.hasAccountBalance && clientConfig.hasCollectPointsEnabled && !clientConfig.hidePointsCollectableInFolder) {
            pointsTextView?.visibility = View.VISIBLE
            context?.let {
                pointsTextView?.text = getCourseButtonAccountValueText(it, clientConfig, totalPointsForCourse)
            }
        } else {
            pointsTextView?.visibility = View.GONE
        }

        binding?.loadAllButton?.let {
            it.isEnabled = cacheManager.containsOutdatedOrNotCachedContent(assets)
            it.setOnClickListener {
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = CourseFragmentUpdateContentClosure3x1(
                        assets,
                        this@CourseFragment,
                        course,
                        userContents,
                        finishedIds,
                    )
                )
            }
        }

        assetsAdapter.assets = assets
        assetsAdapter.userContents = userContents
        assetsAdapter.finishedIds = finishedIds
        binding?.assetGrid?.adapter?.notifyDataSetChanged()
    }

    private fun Course.getCourseTitle(): String? {
        return publishEnd?.let {
            getString(
                R.string.content_title_publish_end_placeholder,
                contentTitle,
                DateFormatUtil.format(it.toLocalTimeZone())
            )
        } ?: contentTitle

    }

    companion object {

        fun argsFor(parentName: String, courseId: Int): Bundle {
            return Bundle().apply {
                putString("KEY_FRAGMENT_BACK_TITLE", parentName)
                putInt("ARG_COURSE_ID", courseId)
            }
        }

    }

}
