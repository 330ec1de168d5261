/*
 * Holds one inflated category row, reached later through view.
 */
package com.synotia.lemon.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

data class CategorySectionVH(val view: View) : RecyclerView.ViewHolder(view)
