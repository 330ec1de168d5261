/*
 * A suspend block that opens the fragment's rating dialog, passing the model's ratingForAsset as
 * read at the moment of invocation.
 */
package com.synotia.lemon.content

import kotlinx.coroutines.CoroutineScope

class ContentDetailFragmentHandleRatingDialogClosure1x1(
    private val fragment: ContentDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.openRatingDialog(fragment.model.ratingForAsset)
    }
}
