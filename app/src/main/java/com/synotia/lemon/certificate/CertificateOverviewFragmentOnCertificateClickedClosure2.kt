/*
 * Dismisses the held progress dialog whenever invoked, whether or not an exception is passed.
 */
package com.synotia.lemon.certificate

import androidx.fragment.app.DialogFragment

internal class CertificateOverviewFragmentOnCertificateClickedClosure2(private val progressFragment: DialogFragment) : (Exception?) -> Unit {
    override fun invoke(p1: Exception?) {
        progressFragment.dismiss()
    }
}
