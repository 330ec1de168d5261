package com.synotia.lemon.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Requests approval for the asset, then hands the answer on to the IO dispatcher.
internal class ContentDetailFragmentShowRequestApprovalDialogClosure1x1(
    private val fragment: ContentDetailFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Asks for approval of the current asset, then runs the answer handler on the IO dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The asset id is sent in its string form, and the first argument is always null here.
        val answer = fragment.networkManager.requestContentApproval(
            null,
            fragment.assetId.toString()
        )

        // Suspends until the handler finishes, so invoke returns only after the answer is
        // processed.
        withContext(
            Dispatchers.IO,
            ContentDetailFragmentShowRequestApprovalDialogClosure1x1x1(answer, fragment)
        )
    }
}
