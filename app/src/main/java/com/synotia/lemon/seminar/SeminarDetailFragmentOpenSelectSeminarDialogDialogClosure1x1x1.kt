/*
 * This callback goes back through the fragment's lemonNavigator only when finishOnCancel is true;
 * otherwise it does nothing.
 */
package com.synotia.lemon.seminar

class SeminarDetailFragmentOpenSelectSeminarDialogDialogClosure1x1x1(val finishOnCancel: Boolean, val fragment: SeminarDetailFragment) : () -> Unit {
    override fun invoke() {
        if(finishOnCancel) {
            fragment.lemonNavigator.onBackPressed()
        }
    }
}
