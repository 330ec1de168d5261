/*
 * A selectable answer row that inflates view_answer into itself and shows a tinted check icon only
 * while selected. The selection state lives in selectedFlag, and the overridden setSelected and
 * isSelected both read and write that flag. A tap toggles the selection and then reports answerId
 * through onAnswerClicked. Call setQuestion first, or taps report -1. Setting isSelectable to
 * false removes the inner background and makes taps do nothing.
 */
package com.synotia.lemon.training.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.synotia.lemon.R

class AnswerView(context: Context) : FrameLayout(context) {
    /**
     * Looked up on first use, which has to come after init has inflated the layout.
     */
    private val titleTextView: TextView by lazy { findViewById(R.id.tv_answer_text) }
    private val iconImageView: ImageView by lazy { findViewById(R.id.iv_answer_icon) }
    var onAnswerClicked: ((Int) -> Unit)? = null
    private var selectedFlag: Boolean = false
    /**
     * Setting this back to true does not restore the background cleared here.
     */
    var isSelectable = true
        set(value) {
            if (!value) {
                findViewById<LinearLayout>(R.id.view_answer).background = null
            }
            field = value
        }
    var answerId: Int = -1
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_answer, this, true)
        setBackgroundResource(R.drawable.cornered_view_answer)
        setIconColor(R.color.kUsedGlobalTextOnBackgroundColor)
        setOnClickListener {
            if (isSelectable) {
                // Tapping an answer that is already selected deselects it, and the callback still
                // fires with the same id.
                isSelected = !selectedFlag
                onAnswerClicked?.invoke(answerId)
            }
        }
    }

    fun setCorrectColor() {
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.kUsedCorrectAnswerTextColor))
        setIconColor(R.color.kUsedCorrectAnswerTextColor)
    }

    private fun setIconColor(colorId: Int) {
        // If the drawable cannot be loaded, the icon keeps its previous image and tint.
        ResourcesCompat.getDrawable(context.resources, R.drawable.lem_basic_haken_black, null)?.apply {
            setTint(ContextCompat.getColor(context, colorId))
            iconImageView.setImageDrawable(this)
        }
    }

    fun setQuestion(question: String, answerId: Int) {
        titleTextView.text = question
        this.answerId = answerId
    }

    override fun setSelected(isSelected: Boolean) {
        selectedFlag = isSelected
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not move when the
        // selection changes.
        iconImageView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun isSelected(): Boolean = selectedFlag
    fun text() = titleTextView.text.toString()
}
