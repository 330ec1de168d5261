/*
 * Renders one support page. It reads the type, title and JSON-encoded parts from its arguments,
 * builds a titled block of input fields for each part and wires the send button. Every field
 * reports its initial text and each later edit as an (id, text) pair through textChanged on the
 * activity-scoped SupportViewModel, so the hosting fragment holds the current values. The send
 * button checks the mandatory fields, marks each empty one with an error, and posts the page type
 * into submitted only when none is empty. bundle writes the arguments read here.
 */
package com.synotia.lemon.support.detail

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.google.gson.Gson
import com.synotia.lemon.R
import com.synotia.lemon.support.SupportField
import com.synotia.lemon.support.SupportPart
import com.synotia.lemon.support.SupportViewModel
import com.synotia.lemon.util.getInputViewBackgroundColor
import com.synotia.lemon.view.StyledEditText
import com.synotia.lemon.view.StyledEditTextAlignment

private const val KEY_TYPE = "KEY_TYPE"
private const val KEY_TITLE = "KEY_TITLE"
private const val KEY_SUPPORT_PARTS = "KEY_SUPPORT_PARTS"

class SupportDetailFragment : Fragment() {

    // Shared with the hosting activity
    val viewModel: SupportViewModel by createViewModelLazy<SupportViewModel>(
        viewModelClass = SupportViewModel::class,
        storeProducer = SupportDetailFragmentActivityViewModelStore(this),
        factoryProducer = SupportDetailFragmentActivityViewModelFactory(this)
    )

    // Kept index-aligned with each other
    private val editTexts = mutableListOf<EditText>()
    private val fields = mutableListOf<SupportField>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_support_detail, container, false)
        setupUi(view)
        return view
    }

    private fun setupUi(view: View) {
        // -1 when there are no arguments at all; a missing key with arguments present reads as 0.
        val type = arguments?.getInt(KEY_TYPE) ?: -1
        val title = arguments?.getString(KEY_TITLE)
        // Each array entry is one part encoded by bundle with Gson; without the array the page
        // shows only its title and button.
        val parts = arguments?.getStringArray(KEY_SUPPORT_PARTS)?.map {
            Gson().fromJson(it, SupportPart::class.java)
        } ?: listOf()
        view.findViewById<TextView>(R.id.support_title).text = title

        for (part in parts) {
            val layout = view.findViewById<LinearLayout>(R.id.support_layout)

            val space = Space(context)
            // Space takes pixels, so each part is preceded by a 32 px gap regardless of screen
            // density.
            space.minimumHeight = 32
            layout.addView(space)

            // Each pair goes into the shared textChanged, where the hosting fragment's observer
            // stores it by field id.
            val view = buildPart(part) { id, text ->
                viewModel.textChanged.value = Pair(id, text)
            }

            layout.addView(view)
        }

        view.findViewById<Button>(R.id.support_send).setOnClickListener {
            // Mark every empty mandatory field before deciding whether to submit
            var valid = true
            for (i in 0 until editTexts.size) {
                val editText = editTexts[i]
                // Trimming makes a whitespace-only entry count as empty; the loop keeps going, so
                // every failing field gets its error at once.
                if (fields[i].isMandatory && editText.text.toString().trim().isEmpty()) {
                    editText.error = context?.getString(R.string.support_mandatory_field)
                    valid = false
                }
            }
            // The host reacts by sending the entry, and the type tells it which page's fields to
            // assemble.
            if (valid) viewModel.submitted.value = type
        }
    }

    /**
     * Returns a vertical block of the part title followed by one spaced input per field. It also
     * appends to editTexts and fields, so the validation in setupUi sees every field built here.
     */
    private fun buildPart(part: SupportPart, onTextChanged: (Int, String) -> Unit): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL

        val textTitle = TextView(layout.context)
        // setTextAppearance(Int) exists only from API 23, so older devices keep the default title
        // style; the colour below applies on all versions.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            textTitle.setTextAppearance(R.style.ProfileHelp)
        }
        textTitle.text = part.title
        textTitle.setTextColor(ContextCompat.getColor(textTitle.context, R.color.kUsedDialogTextColor))
        layout.addView(textTitle)

        for (field in part.fields) {
            val space = Space(layout.context)
            space.minimumHeight = 8
            layout.addView(space)

            val editText = StyledEditText(layout.context)
            editText.setPadding(32, 32, 32, 32)
            editText.context.getInputViewBackgroundColor()?.let {
                editText.editText.setBackgroundColor(it)
            }
            // The textCursorDrawable setter is only available from API 29.
            if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                editText.editText.textCursorDrawable = null
            }
            editText.editText.hint = field.name
            editText.editText.textSize = 14f
            editText.editText.setText(field.text)
            // Reports the prefilled text right away, so the host has a value even for a field the
            // user never touches, such as the content subject.
            onTextChanged(field.id, field.text)
            editText.editText.minLines = field.minLines
            // A one-line field such as the subject stays single-line, and its keyboard action
            // moves on to the next field; the six-line message keeps new lines.
            if (field.minLines == 1) {
                editText.editText.setSingleLine()
                editText.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
            layout.gravity = Gravity.START
            editText.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(newText: Editable?) {
                    // Sends the full current text after every edit, not just the changed range.
                    newText?.toString()?.let {
                        onTextChanged(field.id, it)
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            editText.setTextAlignment(StyledEditTextAlignment.TOP_START)
            // Appended together so index i in both lists describes the same input.
            editTexts.add(editText.editText)
            fields.add(field)

            layout.addView(editText)
        }

        return layout
    }

    companion object {
        /**
         * Parts travel as an array of JSON strings, which setupUi parses back with Gson in the
         * same order.
         */
        fun bundle(type: Int, title: String, parts: List<SupportPart>): Bundle = bundleOf(
            KEY_TYPE to type,
            KEY_TITLE to title,
            KEY_SUPPORT_PARTS to parts.map { Gson().toJson(it) }.toTypedArray()
        )
    }
}
