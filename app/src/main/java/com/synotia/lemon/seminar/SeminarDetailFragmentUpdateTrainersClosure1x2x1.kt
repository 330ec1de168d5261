/*
 * Adapter for the trainer list in the detail screen, showing each trainer's optional title and
 * full name. A tap on a row adds a new SeminarTrainerDialogView to the fragment's root and opens
 * it with that trainer. A closure gets the fragment and the dialog view for when the dialog ends.
 */
package com.synotia.lemon.seminar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synotia.lemon.R
import com.synotia.lemon.persistence.Trainer
import com.synotia.lemon.seminar.trainer.SeminarTrainerDialogView

class SeminarDetailFragmentUpdateTrainersClosure1x2x1 internal constructor(
    private val trainers: List<Trainer>, private val recyclerView: RecyclerView,
    private val detailFragment: SeminarDetailFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seminar_trainer, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount() = trainers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val trainer = trainers[position]
        val name = "${trainer.firstName} ${trainer.lastName}"
        val context = recyclerView.context
        // A new dialog view is created on every bind, whether or not the row is tapped.
        val trainerView = SeminarTrainerDialogView(context)
        // A null title hides the title view, so a recycled row never keeps an earlier trainer's
        // title.
        trainer.title?.let {
            holder.itemView.findViewById<TextView>(R.id.seminar_trainer_title).apply {
                visibility = View.VISIBLE
                text = it
            }
        } ?: run {
            holder.itemView.findViewById<TextView>(R.id.seminar_trainer_title).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.seminar_trainer_name).text = name

        holder.itemView.setOnClickListener {
            // The dialog view is attached to the fragment's root each time the row is tapped, and
            // then opened.
            detailFragment.binding?.root?.addView(trainerView)

            trainerView.open(
                trainer,
                SeminarDetailFragmentUpdateTrainersOnBindViewHolderClosure1x2x1x2x1(detailFragment, trainerView)
            )
        }
    }

}
