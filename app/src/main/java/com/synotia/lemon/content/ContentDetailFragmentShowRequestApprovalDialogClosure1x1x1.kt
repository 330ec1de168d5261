/*
 * Handles an approval-request answer. On success it stores a local approval record for the asset
 * and sets the start button to its disabled waiting state. A null or unsuccessful answer opens the
 * offline dialog.
 */
package com.synotia.lemon.content

import com.synotia.lemon.R
import com.synotia.lemon.network.apis.StatusAnswer
import com.synotia.lemon.network.apis.isSuccessful
import com.synotia.lemon.persistence.ContentApprovalLocal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentDetailFragmentShowRequestApprovalDialogClosure1x1x1(
    private val answer: StatusAnswer?,
    private val fragment: ContentDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (answer != null && answer.isSuccessful()) { // if successful write to database & change button
            // The record is keyed by the fragment's assetId, with no course attached.
            fragment.contentApprovalRequestDao.insertLocal(
                ContentApprovalLocal(
                    contentId = fragment.assetId,
                    courseId = null
                )
            )
            // The database write runs in the caller's context; only the button changes switch to
            // the main thread.
            withContext(Dispatchers.Main) {
                fragment.setStartButtonText(R.string.content_request_waiting_approval_button)
                fragment.enableStartButton(false)
            }
        } else {
            fragment.openOfflineDialog()
        }
    }
}
