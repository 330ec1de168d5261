/*
 * Displays one numbered question result with a correct or wrong icon, sized as a RecyclerView
 * item: the width comes from the caller and the height from a dimension resource, and setResult
 * fills the views and records the number.
 */
package com.synotia.lemon.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

class QuestionResultView(
        context: Context, attrs: AttributeSet? = null, width: Int
) : FrameLayout(context, attrs) {

    /**
     * Read-only access to the number last passed to setResult; it stays -1 until then.
     */
    val resultNumber get() = mmNumber
    private var mmNumber = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_question_result, this, true)
        
        val height = resources.getDimension(R.dimen.questionResultHeight)
        this.layoutParams = RecyclerView.LayoutParams(width, height.toInt())
    }

    fun setResult(number:Int, correct: Boolean) {
        mmNumber = number
        this.findViewById<TextView>(R.id.tv_question_result_number).text = number.toString()

        val resultIcon = this.findViewById<ImageView>(R.id.iv_question_result_icon)

        if (correct) {
            resultIcon.setImageResource(R.drawable.training_result_correct_mark)
        } else {
            resultIcon.setImageResource(R.drawable.training_result_wrong_mark)
        }

    }
}
