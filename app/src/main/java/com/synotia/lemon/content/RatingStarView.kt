/*
 * A horizontal row of five equally wide star images whose look depends on currentRating and
 * isActive. Setting either property calls updateUI, which throws away all children and builds the
 * stars again. The tint lists are loaded from color resources when the view is created, so every
 * rebuild reuses them.
 */
package com.synotia.lemon.content

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.synotia.lemon.R

/**
 * Represents a rating star view showing a row of five stars.
 */
class RatingStarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * When isActive is true, a star at an index below this value is drawn "on". A value of 3
     * lights the first three stars, 0 or less lights none, and any value above 5 lights all five.
     */
    var currentRating: Int = 0
        set(value) {
            field = value
            updateUI()
        }
    /**
     * While this is false, every star uses the off drawable and off tint, whatever currentRating
     * holds.
     */
    var isActive: Boolean = false
        set(value) {
            field = value
            updateUI()
        }

    /**
     * These are declared before the init block, so both are set by the time init first calls
     * updateUI.
     */
    private val rateStarOnTint: ColorStateList? = ContextCompat.getColorStateList(context, R.color.kUsedDialogRateStarColor)
    private val rateStarOffTint: ColorStateList? = ContextCompat.getColorStateList(context, R.color.kUsedDialogRateStarBackColor)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = HORIZONTAL
        updateUI()

        layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER
    }

    private fun updateUI() {
        removeAllViews()
        // Each star gets width 0 and weight 1, so the row's width is split evenly among the five.
        for (i in 0 until 5) {
            val star = AppCompatImageView(context).apply {
                layoutParams =
                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            weight = 1f
                        }
                scaleType = ImageView.ScaleType.FIT_CENTER
                if (isActive) {
                    if (i < currentRating) {
                        setImageResource(R.drawable.lem_t_iany_generic_ratestar_on)
                        imageTintList = rateStarOnTint
                    } else {
                        setImageResource(R.drawable.lem_t_iany_generic_ratestar_off)
                        imageTintList = rateStarOffTint
                    }
                } else {
                    setImageResource(R.drawable.lem_t_iany_generic_ratestar_off)
                    imageTintList = rateStarOffTint
                }
            }
            addView(star)
        }
    }
}
