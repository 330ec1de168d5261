/*
 * A RecyclerView holder whose item view is the wrapped QuestionResultView itself.
 */
package com.synotia.lemon.training.fragment

import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.view.QuestionResultView

data class QuestionResultVH(val questionResultView: QuestionResultView) : RecyclerView.ViewHolder(questionResultView)
