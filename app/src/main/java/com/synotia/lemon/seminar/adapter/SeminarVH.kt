/*
 * Wraps a SeminarView as the RecyclerView holder for that view.
 */
package com.synotia.lemon.seminar.adapter

import androidx.recyclerview.widget.RecyclerView

class SeminarVH(val seminarView: SeminarView): RecyclerView.ViewHolder(seminarView)
