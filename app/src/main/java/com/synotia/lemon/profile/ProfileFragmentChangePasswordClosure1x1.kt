/*
 * When invoked, shows a popup confirming a successful password change, using the profile
 * fragment's context and dialog root view.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog

internal class ProfileFragmentChangePasswordClosure1x1(
        private val fragment: ProfileFragment
) : () -> Unit {
    override operator fun invoke() {
        // requireContext throws if the fragment is detached, so call this only while it is
        // attached; the OK button's action does nothing.
        PopupDialog.Builder(fragment.requireContext(), fragment.getDialogRootView())
                .title(R.string.alert_change_password_success_title)
                .body(R.string.alert_change_password_success_info)
                .primaryButton(R.string.button_ok) {}
                .show()
    }
}
