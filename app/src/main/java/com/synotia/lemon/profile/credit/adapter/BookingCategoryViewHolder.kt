/*
 * Holds one collapsible category row: a click on its header toggles a nested list of entries
 * between shown and gone, and turns an arrow half a turn over 500 ms. Title, points and nested
 * list are filled by the adapter that binds it. The expanded flag lives only in this holder and
 * starts false.
 */
package com.synotia.lemon.profile.credit.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

class BookingCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val groupBackground: LinearLayout by lazy { itemView.findViewById(R.id.ll_view_holder_points_booking_category) }
    val groupTitle: TextView by lazy { itemView.findViewById(R.id.tv_view_holder_points_booking_category_title) }
    val groupPoints: TextView by lazy { itemView.findViewById(R.id.tv_view_holder_points_booking_category_points) }
    private val groupArrow: ImageView by lazy { itemView.findViewById(R.id.iv_view_holder_points_booking_category_arrow) }
    val groupItems: RecyclerView by lazy { itemView.findViewById(R.id.rv_view_holder_points_booking_category_items) }

    /**
     * Touching groupBackground here resolves its lazy lookup at construction. The listener uses
     * isExpanded and the animations declared further down. That works because it only runs on a
     * click, after every initializer has finished.
     */
    init {
        groupBackground.setOnClickListener {
            isExpanded = !isExpanded
            updateItemsVisibility()
        }
    }

    private var isExpanded = false

    /**
     * Turns the arrow about its own centre (pivot at half its width and half its height) from 0 to
     * 180 degrees.
     */
    private val expandAnimation = RotateAnimation(
            0F, 180F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500
        // fillAfter keeps the arrow at its end angle once the animation stops, so it does not jump
        // back to the start.
        fillAfter = true
    }

    private val collapseAnimation = RotateAnimation(
            180F, 0F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500
        fillAfter = true
    }

    /**
     * Runs only after isExpanded has been flipped. GONE rather than INVISIBLE lets the row shrink
     * to its header.
     */
    private fun updateItemsVisibility() {
        if (isExpanded) {
            groupArrow.startAnimation(expandAnimation)
            groupItems.visibility = View.VISIBLE
        } else {
            groupArrow.startAnimation(collapseAnimation)
            groupItems.visibility = View.GONE
        }
    }
}
