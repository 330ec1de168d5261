/*
 * Gives each RecyclerView item the same bottom offset, read once in pixels from a dimension
 * resource.
 */
package com.synotia.lemon.certificate

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

/** Vertical gap between the rows of certificate tiles. */
class VerticalSpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val verticalSpace = context.resources.getDimensionPixelSize(R.dimen.spacingCertificateList)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set; the last item gets the gap too.
        outRect.bottom = verticalSpace
    }
}
