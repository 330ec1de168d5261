/*
 * Builds a credit status card that is filled once from its constructor arguments. The init block
 * inflates a layout into this FrameLayout, looks up its child views and writes text, progress,
 * image and click handling into them. There are no setters, so showing different data means
 * creating a new view. The callback is reached only through the button's click listener.
 */
package com.synotia.lemon.profile.credit

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.synotia.lemon.R
import com.synotia.lemon.view.StepProgressBar
import java.text.NumberFormat
import java.util.Locale

/**
 * View for credit status, displaying background image, current status, a progress bar and a "points overview" button
 */
class StatusCreditView(
    context: Context,
    statusText: String,
    @DrawableRes backgroundRes: Int,
    points: Int,
    steps: Int,
    totalSteps: Int,
    missingPoints: Int,
    onPointsOverviewClicked: () -> Unit
) : FrameLayout(context) {

    private lateinit var creditStatusStatus: TextView
    private lateinit var creditStatusPoints: TextView
    private lateinit var creditStatusProgress: StepProgressBar
    private lateinit var creditStatusRemainingPoints: TextView
    private lateinit var creditStatusPointsOverview: Button
    private lateinit var creditStatusBackground: ImageView

    /**
     * Inflation has to come before the lookups below, because they resolve children that only
     * exist after the layout is added to this view.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.view_credit_status, this)
        creditStatusStatus = findViewById(R.id.tv_credit_status_status)
        creditStatusPoints = findViewById(R.id.tv_credit_status_points)
        creditStatusProgress = findViewById(R.id.spb_credit_status_progress)
        creditStatusRemainingPoints = findViewById(R.id.tv_credit_status_remaining_points)
        creditStatusPointsOverview = findViewById(R.id.btn_credit_status_points_overview)
        creditStatusBackground = findViewById(R.id.view_credit_status_background)

        creditStatusStatus.text = statusText
        // Points are grouped by the default locale, so 12345 shows as "12,345" in an English
        // locale.
        creditStatusPoints.text = context.getString(R.string.credit_status_points, NumberFormat.getNumberInstance(Locale.getDefault()).format(points))
        creditStatusProgress.setProgress(steps, totalSteps)
        // Zero missing points shows the max-level text instead of a count. Any other value,
        // including a negative one, is shown as plain digits without grouping.
        creditStatusRemainingPoints.text = if (missingPoints == 0) context.getString(R.string.credit_status_max_level) else context.getString(R.string.credit_status_missing_points, missingPoints.toString())
        creditStatusPointsOverview.setOnClickListener { onPointsOverviewClicked() }
        creditStatusBackground.setImageResource(backgroundRes)
    }
}
