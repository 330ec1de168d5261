/*
 * Shows the user's credit points as a list of booking categories plus a block of point-sum rows.
 * onCreateView inflates the binding, and setupUi caches the child views in fields. onViewCreated
 * then starts one fetch: the network call runs on the IO dispatcher and the result is handled on
 * the main thread. On success it fills the RecyclerView and adds PointSumDetailView rows to the
 * linear layout; on failure it shows the error text. The fetch relies on the fields that setupUi
 * has already set.
 */
package com.synotia.lemon.profile.credit

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentCreditOverviewBinding
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.apis.PointSumDetail
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.profile.credit.adapter.PointsBookingCategoryAdapter
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.text.NumberFormat
import java.util.Locale

class CreditOverviewFragment : BaseFragment() {
    private val userDataProvider: UserDataProvider by inject()
    private val networkManager: NetworkManager by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; the view fields below are copied from it
     * in setupUi.
     */
    private var binding: FragmentCreditOverviewBinding? = null

    private var loadingProgressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorTextView: TextView? = null
    private var linLayPointDetail: LinearLayout? = null
    private var tvCreditPoints: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditOverviewBinding.inflate(inflater, container, false)

        setupUi()
        // The binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    private fun setupUi() {
        binding?.apply {
            // The binding exposes this frame as nullable, so the rounded white background is
            // applied only when the inflated layout contains it.
            flFragmentCreditOverview?.also {
                Simple.setRoundedCorners(it, 16, ContextCompat.getColor(it.context, android.R.color.white), 0)
            }

            loadingProgressBar = pbFragmentCreditOverview
            recyclerView = rvFragmentCreditOverviewContent
            errorTextView = tvFragmentCreditOverviewError
            // The qualifier is needed because the binding has a view with the same name; without
            // it the assignment would target the binding's property instead of this field.
            this@CreditOverviewFragment.linLayPointDetail = linLayPointDetail
            tvCreditPoints = tvFragmentCreditOverviewPoints
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPointsBookingStatistics()
    }

    private fun getPointsBookingStatistics() {
        // The view lifecycle scope cancels the coroutine when the view is destroyed, so the result
        // is never applied to views after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val pointsBookingStatistics = withContext(Dispatchers.IO) {
                networkManager.getPointsBookingStatistics()
            }

            // Success needs statistics and details to be present, but pointSums may still be null;
            // handlePointSum then falls back to the plain points text.
            if (pointsBookingStatistics?.isSuccessful() == true &&
                pointsBookingStatistics.answer?.statistics != null &&
                pointsBookingStatistics.answer.details != null
            ) {
                Timber.d("Request successful")
                errorTextView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                hideProgressBar()
                recyclerView?.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter =
                        PointsBookingCategoryAdapter(
                            context,
                            pointsBookingStatistics.answer.statistics,
                            pointsBookingStatistics.answer.details,
                        )
                }

                // The total row is added first and the detail rows are appended after it, so the
                // total sits at the top of the linear layout.
                handlePointSum(pointsBookingStatistics.answer.pointSums)

                handlePointDetails(pointsBookingStatistics.answer.pointSums)
            } else {
                Timber.d("Request failed")
                errorTextView?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                hideProgressBar()
            }
        }
    }

    /**
     * With a non-empty list, the user's total becomes the first row. Otherwise only the single
     * text view is shown, with the points formatted for the default locale; for example, 12345
     * becomes "12,345" in an English locale.
     */
    private fun handlePointSum(sumDetails: List<PointSumDetail>?) {
        if (!sumDetails.isNullOrEmpty()) {
            linLayPointDetail?.visible(true)
            context?.also {
                val showPointsEndMargin = showEndMarginInSumDetailView(sumDetails)
                linLayPointDetail?.addView(
                    PointSumDetailView(
                        it,
                        showPointsEndMargin,
                        text = it.getString(R.string.credit_status_points_with_details_text),
                        points = userDataProvider.getPoints(),
                        textColor = R.color.kUsedContentTitlesColor,
                    ),
                )
            }
        } else {
            tvCreditPoints?.visible(true)
            tvCreditPoints?.text =
                context?.getString(
                    R.string.credit_status_points,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(userDataProvider.getPoints()),
                )
        }
    }

    private fun handlePointDetails(sumDetails: List<PointSumDetail>?) {
        if (!sumDetails.isNullOrEmpty()) {
            sumDetails.forEach {
                // Entries missing either a name or points are skipped without adding a row.
                if (it.name != null && it.points != null) {
                    context?.also {

                            context ->
                        linLayPointDetail?.addView(
                            PointSumDetailView(
                                context,
                                showEndMarginInSumDetailView(sumDetails),
                                text = it.name,
                                points = it.points,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the list is non-empty, the user's points are at most 9999 and every
     * non-null entry is at most 9999. For example, a user with 5000 points and entries of 300 and
     * 12000 gets false, because 12000 exceeds 9999. Entries with null points are ignored.
     */
    private fun showEndMarginInSumDetailView(sumDetails: List<PointSumDetail>?): Boolean {
        if (sumDetails.isNullOrEmpty()) {
            return false
        }

        if (userDataProvider.getPoints() > 9999) {
            return false
        }

        sumDetails.filter { it.points != null }.forEach {
            if (it.points!! > 9999) {
                return false
            }
        }

        return true
    }

    private fun hideProgressBar() {
        loadingProgressBar?.visibility = View.GONE
    }

    /**
     * A single label-colon-points row that inflates its layout into itself; textColor is a color
     * resource id that is resolved in setTextColor.
     */
    private class PointSumDetailView(
        context: Context,
        showPointsEndMargin: Boolean,
        private val text: String,
        private val points: Int,
        private val textColor: Int = R.color.kUsedGlobalTextOnBackgroundColor,
    ) :
        ConstraintLayout(context) {

        /**
         * These lookups are lazy and only work after init has inflated the layout; reading them
         * earlier would find no view and fail the non-null type.
         */
        private val pointSumDetailText: TextView by lazy { findViewById(R.id.point_sum_detail_text) }
        private val pointSumDetailColon: TextView by lazy { findViewById(R.id.point_sum_detail_colon) }
        private val pointSumDetailPoints: TextView by lazy { findViewById(R.id.point_sum_detail_points) }

        /**
         * The inflate must come before the setters, because each setter reads the lazily found
         * child views.
         */
        init {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(R.layout.layout_sum_details, this)
            if (showPointsEndMargin) {
                addPointsEndMargin()
            }
            setText()
            setPoints()
            setTextColor()
        }

        /**
         * LinearLayout.addView takes the child's own layout params when they are non-null, so this
         * gives each row full width, centered gravity and the top spacing.
         */
        override fun getLayoutParams(): LinearLayout.LayoutParams {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            params.gravity = Gravity.CENTER
            params.topMargin =
                context.resources.getDimensionPixelSize(R.dimen.pointSumDetailLayoutTopSpacing)

            return params
        }

        private fun addPointsEndMargin() {
            // Here LayoutParams resolves to ConstraintLayout's nested type, which is the type the
            // inflated child carries. The margin is changed on the existing params object before
            // the row is laid out.
            val pointSumDetailPoints =
                pointSumDetailPoints.layoutParams as LayoutParams

            pointSumDetailPoints.marginEnd =
                context.resources.getDimensionPixelSize(R.dimen.pointSumDetailPointEndSpacing)
        }

        private fun setText() {
            pointSumDetailText.text = text
        }

        private fun setPoints() {
            // The number is formatted with the default locale and then placed into the string
            // resource's format argument.
            val pointsString =
                context.getString(
                    R.string.credit_status_points_with_details_points,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(points),
                )
            pointSumDetailPoints.text = pointsString
        }

        private fun setTextColor() {
            // The resource id is resolved once, and the same color is applied to all three parts
            // of the row.
            val textColor = ContextCompat.getColor(context, textColor)
            pointSumDetailText.setTextColor(textColor)
            pointSumDetailColon.setTextColor(textColor)
            pointSumDetailPoints.setTextColor(textColor)
        }
    }
}
