/*
 * Builds its five star images in code and keeps the chosen count in a field. Every change redraws
 * all stars from that count, so what is shown matches getRatingValue.
 */
package com.synotia.lemon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.synotia.lemon.R

// Five stars to pick a rating from 1 to 5 by tapping a star
class RateView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {

    private var rating = 0

    init {
        orientation = HORIZONTAL
        for (i in 1..5) {
            // Each star captures its own 1-based i, so tapping the third star sets rating 3.
            addView(AppCompatImageView(context).apply { setOnClickListener { setCurrentRating(i) } })
        }
        // Starts with every star off; rating 0 means nothing picked.
        setCurrentRating(0)
    }

    fun setCurrentRating(rating: Int) {
        // Any value is stored as given: a negative one shows no stars and one above 5 shows all
        // five, yet getRatingValue returns the raw value.
        this.rating = rating
        // Children are 0-based, so a star is on when i < rating: rating 2 lights children 0 and 1.
        for (i in 0 until childCount) {
            (getChildAt(i) as AppCompatImageView).apply {
                setImageResource(if (i < rating) R.drawable.lem_t_iany_generic_ratestar_on else R.drawable.lem_t_iany_generic_ratestar_off)
                imageTintList = ContextCompat.getColorStateList(
                    context, if (i < rating) R.color.kUsedDialogRateStarColor else R.color.kUsedDialogRateStarBackColor
                )
            }
        }
    }

    fun getRatingValue() = rating
}
