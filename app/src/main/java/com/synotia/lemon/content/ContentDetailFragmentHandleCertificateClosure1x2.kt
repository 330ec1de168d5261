/*
 * Suspend callback that generates a certificate for the fragment's asset through its certificate
 * manager, skipping assets whose certificate must be approved first.
 */
package com.synotia.lemon.content

import kotlinx.coroutines.CoroutineScope

class ContentDetailFragmentHandleCertificateClosure1x2(
    private val fragment: ContentDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.asset.certificateMustBeApproved)
            // Without a context, nothing is generated.
            fragment.context?.let {
                fragment.certificateManager.generateCertificate(
                    fragment.getDialogRootView(), it, fragment.asset
                )
            }

    }
}
