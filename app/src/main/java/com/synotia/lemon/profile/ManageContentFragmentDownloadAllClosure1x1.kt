/*
 * Callback that asks the fragment to refresh its contents if they changed.
 */
package com.synotia.lemon.profile

internal class ManageContentFragmentDownloadAllClosure1x1(val fragment: ManageContentFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateContentsIfChanged()
    }
}
