/*
 * Wraps one EditText in a FrameLayout. Every constructor inflates styled_edit_text into this view
 * and then finds the child with id editText. setTextAlignment applies the same gravity to the text
 * inside the field and to where the field sits in the frame.
 */
package com.synotia.lemon.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import com.synotia.lemon.R

class StyledEditText : FrameLayout {
    /**
     * Assigned in every constructor only after inflation, because the child exists only once the
     * layout is inflated.
     */
    var editText: EditText

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.styled_edit_text, this)
        editText = findViewById<EditText>(R.id.editText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(this.context, R.layout.styled_edit_text, this)
        editText = findViewById<EditText>(R.id.editText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(this.context, R.layout.styled_edit_text, this)
        editText = findViewById<EditText>(R.id.editText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(this.context, R.layout.styled_edit_text, this)
        editText = findViewById<EditText>(R.id.editText)
    }

    fun setTextAlignment(alignment: StyledEditTextAlignment) {
        val gravity = when(alignment) {
            StyledEditTextAlignment.TOP_START -> Gravity.TOP or Gravity.START
            StyledEditTextAlignment.CENTERED -> Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        editText.gravity = gravity
        // The cast relies on the child being inflated into this FrameLayout. Reassigning the
        // params afterwards makes the new gravity take effect.
        val params = editText.layoutParams as LayoutParams
        params.gravity = gravity
        editText.layoutParams = params
    }
}
