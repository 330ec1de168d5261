/*
 * Shows a placeholder forum screen: tapping anywhere on the inflated root opens a cancelable popup
 * with a fixed title, body and an OK button whose action is empty.
 */
package com.synotia.lemon.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment

class ForumDummyFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_forum_dummy, container, false)
        view.setOnClickListener {
            // Anchors the dialog to dummy_forum_root inside this same inflated view, so the layout
            // must define that id.
            PopupDialog.Builder(it.context, view.findViewById(R.id.dummy_forum_root))
                .title(R.string.dialog_dummy_forum_title)
                .body(R.string.dialog_dummy_forum_body)
                .isCancelable(true)
                .primaryButton(R.string.button_ok) {
                }
                .show()
        }
        return view
    }
}
