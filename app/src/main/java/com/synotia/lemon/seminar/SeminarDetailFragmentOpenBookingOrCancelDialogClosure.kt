/*
 * Wraps an action callback so that invoking the wrapper simply runs onActionClick.
 */
package com.synotia.lemon.seminar

class SeminarDetailFragmentOpenBookingOrCancelDialogClosure(val onActionClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onActionClick()
    }
}
