/*
 * Builds a multi-line StyledEditText for popup dialogs that holds at most 512 characters.
 */
@file:JvmName("PopupDialogKt")

package com.synotia.lemon.dialog

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import com.synotia.lemon.util.getInputViewBackgroundColor
import com.synotia.lemon.view.StyledEditText

fun popupEditText(context: Context) = StyledEditText(context).apply {

    val maxCharLength = 512

    // The same 512 is also passed as the height in pixels, and the width fills the parent.
    layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxCharLength
    )

    editText.apply {
        imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        gravity = Gravity.START
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCharLength))
        isSingleLine = false
    }

    // The background color is set only when the helper returns a non-null value; otherwise the
    // editor keeps its default.
    getInputViewBackgroundColor(context)?.let { editText.setBackgroundColor(it) }
}
