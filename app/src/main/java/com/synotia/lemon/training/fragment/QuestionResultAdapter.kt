/*
 * Shows one QuestionResultView per boolean result, each built at a fixed item width and labelled
 * with its question number. The click listener is attached only when the list is not a
 * classification test.
 */
package com.synotia.lemon.training.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.view.QuestionResultView

class QuestionResultAdapter(
        private val results: List<Boolean>,
        private val singleItemWidth: Int,
        private val clickListener: View.OnClickListener?,
        private val isClassificationTest: Boolean
) : RecyclerView.Adapter<QuestionResultVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionResultVH {
        return QuestionResultVH(QuestionResultView(parent.context, width = singleItemWidth))
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: QuestionResultVH, position: Int) {
        holder.questionResultView.apply {
            // Positions are zero-based, so position 0 is shown as question 1.
            setResult(position + 1, results[position])
            if (!isClassificationTest) {
                setOnClickListener(clickListener)
            }
        }
    }
}
