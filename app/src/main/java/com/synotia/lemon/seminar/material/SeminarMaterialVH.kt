/*
 * Holds one row view, exposed as root for the adapter's lookups.
 */
package com.synotia.lemon.seminar.material

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeminarMaterialVH(val root: View) : RecyclerView.ViewHolder(root)
