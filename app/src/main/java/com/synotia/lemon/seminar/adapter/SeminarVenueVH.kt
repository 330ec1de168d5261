/*
 * Holds the inflated venue row view that the venue adapter binds into.
 */
package com.synotia.lemon.seminar.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeminarVenueVH(val root: View): RecyclerView.ViewHolder(root)
