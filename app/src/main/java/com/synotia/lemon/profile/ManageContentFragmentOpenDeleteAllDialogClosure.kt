/*
 * Callback that forwards its call to the listener given at construction.
 */
package com.synotia.lemon.profile

internal class ManageContentFragmentOpenDeleteAllDialogClosure(private val deleteFinishedListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        deleteFinishedListener.invoke()
    }
}
