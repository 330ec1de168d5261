/*
 * Sets up the fragment's start button from the asset's approval state. The approval-request
 * lookups run in the caller's coroutine context, and then the view updates switch to the main
 * dispatcher. Approval-gated assets get a label that shows whether a request exists. Other assets
 * get their enabled state from the content asset and their label from startButtonText.
 */
package com.synotia.lemon.content

import com.synotia.lemon.R
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentDetailFragmentOnViewCreatedClosure1x1x1(
    private val fragment: ContentDetailFragment,
    private val asset: Asset,
    private val contentAsset: Asset,
    private val isCached: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // check if already sent
        val approval = fragment.contentApprovalRequestDao.getForContent(fragment.assetId)
        val approvalLocal = fragment.contentApprovalRequestDao.getForContentLocal(fragment.assetId)
        // A request counts as sent if either lookup, local or not, returns a record.
        val sent = approval != null || approvalLocal != null
        // Changes to the view run on the main thread.
        withContext(Dispatchers.Main) {
            if (asset.approvalRequired) {
                fragment.setStartButtonText(
                    if (sent)
                        R.string.content_request_waiting_approval_button else R.string.content_request_approval_button
                )

                // This only disables the button, so an unsent request leaves its enabled state as
                // it was.
                if (sent) {
                    fragment.enableStartButton(false)
                }
            } else {
                fragment.enableStartButton(
                    (contentAsset.contentFileName != null && contentAsset.contentUrl != null)
                            && contentAsset.contentType != ContentType.NO_CONTENT
                )
                fragment.setStartButtonText(fragment.startButtonText(asset, isCached))
            }
        }
    }
}
