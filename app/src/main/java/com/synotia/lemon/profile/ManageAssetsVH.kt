/*
 * Looks up the row's description, file size and thumbnail views once per inflated layout, so each
 * bind in the adapter reuses them without searching the layout again.
 */
package com.synotia.lemon.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

class ManageAssetsVH(rootView: View) : RecyclerView.ViewHolder(rootView) {
    val descriptionText: TextView = rootView.findViewById(R.id.content_description)
    val fileSizeText: TextView = rootView.findViewById(R.id.fileSize)
    val thumbnailImage: ImageView = rootView.findViewById(R.id.thumbnail)
}
