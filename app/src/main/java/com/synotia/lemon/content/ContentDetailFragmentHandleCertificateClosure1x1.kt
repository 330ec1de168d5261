/*
 * When invoked, calls the fragment's handleRatingDialog only if the flag captured at construction
 * is true; otherwise does nothing.
 */
package com.synotia.lemon.content

class ContentDetailFragmentHandleCertificateClosure1x1(
    private val showRatingDialogAfterCertificateDialog: Boolean,
    private val fragment: ContentDetailFragment
) : () -> Unit {

    override fun invoke() {
        if (showRatingDialogAfterCertificateDialog) {
            fragment.handleRatingDialog()
        }
    }

}
