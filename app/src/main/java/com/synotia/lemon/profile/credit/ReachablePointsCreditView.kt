/*
 * Shows a credit panel with the user's current points, the points still reachable from unfinished
 * content and courses, and the points collected according to the server. Construction inflates the
 * layout and starts two coroutines on the IO dispatcher. It then fills the static parts and wires
 * the button callbacks. Each coroutine computes or fetches one value, then switches to the main
 * dispatcher to call its setter, which hides a progress placeholder and shows the result. Both
 * jobs are kept in fields, so starting one again cancels its earlier run and detaching from the
 * window cancels both.
 */
package com.synotia.lemon.profile.credit

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.CourseDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReachablePointsCreditView(
    context: Context,
    private val networkManager: NetworkManager,
    private val assetDao: AssetDao,
    private val finishedDao: ContentFinishedDao,
    private val courseDao: CourseDao,
    private val certificateDao: CertificateDao,
    private val clientConfig: ClientConfig,
    currentPoints: Int,
    onRedeemClicked: () -> Unit = { },
    onPointsOverviewClicked: () -> Unit,
    redeemPointsEnabled: Boolean
) : FrameLayout(context) {

    // Kept so that a new calculation, or detaching the view, can cancel a run still in progress.
    private var mmCalculateAvailablePointsJob: Job? = null
    private var mmCollectedPointsJob: Job? = null

    init {
        inflate(context, R.layout.view_credit_reachable_points, this)
        calculateAvailablePoints()
        fetchCollectedPoints()

        findViewById<TextView>(R.id.points).text = currentPoints.toString()
        findViewById<Button>(R.id.points_overview).setOnClickListener { onPointsOverviewClicked() }
        // The one redeemPointsEnabled flag shows or hides the explanation, its bottom spacing and
        // the redeem button together.
        findViewById<LinearLayout>(R.id.lin_lay_redeemable_points_explanation).visibility = if (redeemPointsEnabled) VISIBLE else GONE
        findViewById<View>(R.id.redeem_points_bottom_spacing).visibility = if (redeemPointsEnabled) VISIBLE else GONE
        findViewById<Button>(R.id.redeem_points).apply {
            visibility = if (redeemPointsEnabled) VISIBLE else GONE
            setOnClickListener { onRedeemClicked() }
        }
    }

    // The sum has two parts. Each asset that is not a course and not finished adds its points.
    // Each course adds its points unless it is finished, and adds its certificate points unless a
    // certificate exists for it. Example: an unfinished asset worth 5 and a finished course with
    // 10 certificate points and no certificate give 15.
    private fun calculateAvailablePoints() {
        mmCalculateAvailablePointsJob?.cancel()
        mmCalculateAvailablePointsJob = GlobalScope.launch(Dispatchers.IO) {
            var amount = 0

            val contents = assetDao.getAll()
            // Finished entries can carry a content id or a course id, and nulls are dropped, so
            // this list holds only content ids and the later one only course ids.
            val finished = finishedDao.getAll().mapNotNull { it.contentId }
            // Assets whose points are null are skipped and add nothing.
            contents.filterNot { it.isCourse || finished.contains(it.id) }.mapNotNull { it.points }.forEach { amount += it }

            val courses = courseDao.getAll()
            val finishedCourses = finishedDao.getAll().mapNotNull { it.courseId }
            val passedCourses = certificateDao.getAll().mapNotNull { it.courseId }

            courses.forEach {
                if (!finishedCourses.contains(it.id))
                    it.points?.let { amount += it }
                if (!passedCourses.contains(it.id))
                    it.pointsForCertPassed?.let { amount += it }
            }

            // The result is handed back on the main thread because the setter changes views.
            withContext(Dispatchers.Main) { setAvailablePoints(amount) }
        }
    }

    // Exactly 0 selects the trophy icon and the all-reached HTML text. Any other value shows the
    // star icon and its number formatted into the open-points string.
    internal fun setAvailablePoints(availablePoints: Int?) {
        findViewById<ProgressBar>(R.id.reachable_points_placeholder).visibility = GONE

        // When the client config enables the custom web view for reachable points, this layout and
        // its spacer stay hidden and only the placeholder is removed.
        findViewById<LinearLayout>(R.id.reachable_points_layout).visibility =
            if (clientConfig.hasReachablePointsCustomWebViewEnabled) GONE else VISIBLE
        findViewById<Space>(R.id.reachable_points_layout_space).visibility =
            if (clientConfig.hasReachablePointsCustomWebViewEnabled) GONE else VISIBLE

        findViewById<ImageView>(R.id.reachable_points_icon)
            .setImageResource(if (availablePoints == 0) R.drawable.icon_credit_pokal else R.drawable.icon_credit_stars)
            .run {
                findViewById<TextView>(R.id.reachable_points_text).apply {
                    text =
                        if (availablePoints == 0) Html.fromHtml(context.getString(R.string.credit_reachable_points_all))
                        else context.getString(R.string.credit_reachable_points_open, availablePoints.toString())
                }
            }
    }

    private fun fetchCollectedPoints() {
        mmCollectedPointsJob?.cancel()
        mmCollectedPointsJob = GlobalScope.launch(Dispatchers.IO) {
            // A null response or a null field reaches the setter as null.
            val result = networkManager.getPointsCollected()?.pointsCollected
            withContext(Dispatchers.Main) { setPointsCollected(result) }
        }
    }

    internal fun setPointsCollected(pointsCollected: Int?) {
        findViewById<ProgressBar>(R.id.collected_points_placeholder).visibility = GONE
        findViewById<TextView>(R.id.collected_points).apply {
            visibility = VISIBLE
            // A null value shows the error string instead of a number.
            text = pointsCollected?.toString() ?: context.getString(R.string.credit_reachable_points_error)
        }
    }

    // Cancelling here keeps pending coroutines from updating a view that is no longer attached.
    override fun onDetachedFromWindow() {
        mmCalculateAvailablePointsJob?.cancel()
        mmCollectedPointsJob?.cancel()
        super.onDetachedFromWindow()
    }
}
