/*
 * Click handler that opens the downloaded-content detail screen for the clicked asset, passing the
 * bytesUsed value fixed when the handler was built.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.persistence.Asset

internal class ManageContentFragmentUpdateContentsIfChangedNewAdapterClosure1x1(private val fragment: ManageContentFragment, private val bytesUsed: Long) : (Asset) -> Unit {
    override fun invoke(clickedAsset: Asset) {
        fragment.lemonNavigator.navigateToDownloadedContentDetailFragment(clickedAsset, bytesUsed)
    }
}
