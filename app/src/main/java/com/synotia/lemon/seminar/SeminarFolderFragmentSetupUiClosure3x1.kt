/*
 * Gives every grid cell assetSpacing above and below, and picks its left and right offsets by
 * column, taken as itemPosition modulo itemsPerRow.
 */
package com.synotia.lemon.seminar

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class SeminarFolderFragmentSetupUiClosure3x1(private val assetSpacing: Int, private val itemsPerRow: Int, private val assetSpacingHalf: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        with(outRect) {
            top = assetSpacing
            bottom = assetSpacing

            // Outer columns get the full spacing on their outer edge, inner edges share half spacing
            when {
                // With itemsPerRow 3, positions 0, 1 and 2 get left/right of full/half, half/half
                // and half/full; with itemsPerRow 1 this first branch always matches.
                itemPosition % itemsPerRow == 0 -> {
                    left = assetSpacing
                    right = assetSpacingHalf
                }
                itemPosition % itemsPerRow == itemsPerRow - 1 -> {
                    left = assetSpacingHalf
                    right = assetSpacing
                }
                else -> {
                    left = assetSpacingHalf
                    right = assetSpacingHalf
                }
            }
        }
    }
}
