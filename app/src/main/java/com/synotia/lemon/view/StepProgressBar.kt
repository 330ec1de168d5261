/*
 * Draws a horizontal row of equal-width coloured segments, one per step, with completed steps
 * green and the rest grey. setProgress rebuilds every child on each call, and the constructor
 * shows 7 of 12 steps until it is called again.
 */
package com.synotia.lemon.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.synotia.lemon.R
import com.synotia.lemon.generic.Simple

class StepProgressBar(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet)
{
    init {
        this.orientation = LinearLayout.HORIZONTAL
        setProgress(7,12)
    }


    fun setProgress(steps:Int, totalSteps:Int) {
        // Clearing first makes repeated calls replace the segments instead of appending more.
        this.removeAllViews()

        for (i in 0 until  totalSteps) {
            val stepView = createStepView(i < steps)
            this.addView(stepView)

            // Gaps go only between segments: 3 steps give segment, space, segment, space, segment.
            if (i != totalSteps - 1) {
                val space = Space(context)
                space.layoutParams= LayoutParams(8, LayoutParams.WRAP_CONTENT)
                this.addView(space)
            }
        }
    }

    private fun createStepView(isActive: Boolean): View {
        val colorId =
            if (isActive) {
                R.color.kUsedCorrectAnswerGreenColor
            } else {
                R.color.kUsedGreyColor2
            }
        val color = ContextCompat.getColor(this.context, colorId)

        val stepView = View(context)
        stepView.setBackgroundColor(color)
        // Zero width with weight 1 splits the width left after the 8-pixel spacers evenly among
        // all segments.
        val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        stepView.layoutParams = layoutParams
        Simple.setRoundedCorners(stepView,2, color,color)
        return stepView
    }


}
