package com.synotia.lemon.course

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.util.isTablet

/**
 * this defines a margin between tiles in the grid view
 *
 * for this, the decorator uses the R.dimen.course_grid_margin resource;
 * it is a total margin, meaning it is halved left and right on each side
 */

internal class GridItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {

    /**
     * Column detection assumes items fill rows left to right, one cell each.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val itemPosition = parent.getChildAdapterPosition(view)

        val margin = resources.getDimensionPixelSize(R.dimen.course_grid_margin)

        if (isTablet()) {
            // tablets use 4 columns
            val isLeftColumn = itemPosition % 4 == 0
            val isRightColumn = (itemPosition + 1) % 4 == 0

            // Outer columns sit flush with the edges. Each inner gap gets half a margin from each
            // neighbour, so 16px becomes 8+8.
            outRect.left = if (isLeftColumn) 0 else margin / 2
            outRect.right = if (isRightColumn) 0 else margin / 2

            outRect.bottom = margin
        } else {
            // Phones use 2 columns, with even positions on the left.
            val isLeftColumn = itemPosition % 2 == 0

            outRect.left = if (isLeftColumn) 0 else margin / 2
            outRect.right = if (isLeftColumn) margin / 2 else 0

            outRect.bottom = margin
        }

    }
}
