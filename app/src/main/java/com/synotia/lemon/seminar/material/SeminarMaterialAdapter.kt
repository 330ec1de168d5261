/*
 * Shows seminar materials in a RecyclerView by inflating one row layout per holder, then filling
 * its icon and title and setting a click handler on bind. Rows come from items, and a click passes
 * that row's material and dialogRoot to materialManager.openMaterial.
 */
package com.synotia.lemon.seminar.material

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.SeminarMaterial
import com.synotia.lemon.view.iconResourceByContentType

class SeminarMaterialAdapter(
    private val context: Context,
    private val materialManager: MaterialManager,
    private val dialogRoot: ViewGroup
) : RecyclerView.Adapter<SeminarMaterialVH>() {

    /**
     * A null list shows no rows, because getItemCount then returns 0.
     */
    var items: List<SeminarMaterial>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeminarMaterialVH {
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.item_seminar_material, parent, false)
        return SeminarMaterialVH(viewRoot)
    }

    override fun getItemCount() = this.items?.size ?: 0

    override fun onBindViewHolder(holder: SeminarMaterialVH, position: Int) {
        val material = this.items?.get(position)
        material?.let {
            // For title1 "A" and title2 "B", the row reads "A | B".
            val title = it.title1 + " | " + it.title2
            holder.root.findViewById<ImageView>(R.id.seminar_material_icon)
                .setImageResource(
                    when {
                        it.courseId != null -> R.drawable.seminar_icon_course
                        it.contentId != null -> R.drawable.seminar_icon_content
                        else -> iconResourceByContentType(
                            ContentType.fromInt(
                                it.contentType
                            )
                        )
                    }
                )
            holder.root.findViewById<TextView>(R.id.seminar_material_text).text = title
            // The listener captures this row's material, and each bind replaces it on reused
            // holders.
            holder.root.setOnClickListener { _ ->
                materialManager.openMaterial(it, dialogRoot)
            }
        }
    }
}
