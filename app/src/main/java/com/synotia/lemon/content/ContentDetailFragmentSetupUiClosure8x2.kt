/*
 * A callback that calls the fragment's handleCertificate with true each time it is invoked.
 */
package com.synotia.lemon.content

class ContentDetailFragmentSetupUiClosure8x2(private val fragment: ContentDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.handleCertificate(true)
    }
}
