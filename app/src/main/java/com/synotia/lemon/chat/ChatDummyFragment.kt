/*
 * Shows a placeholder chat screen where a tap anywhere opens a cancelable popup with a title, a
 * body and an OK button whose action is empty.
 */
package com.synotia.lemon.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment

class ChatDummyFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_chat_dummy, container, false)
        // The listener sits on the whole inflated root, so any tap on the screen opens the dialog.
        view.setOnClickListener {
            var context = it.context
            // The chat_dummy_root group is looked up again on each tap and passed to the dialog
            // builder.
            var chatDummyRootView: ViewGroup = view.findViewById(R.id.chat_dummy_root)
            PopupDialog.Builder(context, chatDummyRootView)
                .title(R.string.dialog_dummy_chat_title)
                .body(R.string.dialog_dummy_chat_body)
                .isCancelable(true)
                .primaryButton(R.string.button_ok) {}
                .show()
        }
        return view
    }
}
