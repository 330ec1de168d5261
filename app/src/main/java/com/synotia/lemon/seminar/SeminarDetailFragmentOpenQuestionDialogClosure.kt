/*
 * Runs as a no-argument callback that posts the trimmed text of the question field for the given
 * seminar venue through the fragment's network manager. It then shows a popup confirming the
 * comment was sent.
 */
package com.synotia.lemon.seminar

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.view.StyledEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeminarDetailFragmentOpenQuestionDialogClosure(val editText: StyledEditText, val fragment: SeminarDetailFragment, val context: Context, val rootView: FrameLayout, val seminarVenueId: Int) : () -> Unit {
    override fun invoke() {
        val question = editText.editText.text.toString().trim()
        // A question that is blank or whitespace-only sends nothing and shows no popup.
        if (question.isNotEmpty()) {
            // The request runs on the IO dispatcher in the fragment's lifecycle scope, and the
            // popup below appears straight away without waiting for it.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.networkManager.commentSeminar(seminarVenueId, question)
            }

            PopupDialog.Builder(
                context,
                rootView
            )
                    .title(R.string.seminar_detail_comment_send_title)
                    .body(R.string.seminar_detail_comment_send_description)
                    .isCancelable(false)
                    .primaryButton(R.string.button_ok, onClick = { })
                    .show()
        }
    }
}
