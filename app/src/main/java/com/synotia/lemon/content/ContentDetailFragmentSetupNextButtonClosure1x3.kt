/*
 * Suspend callback that toggles whether the fragment's next button is enabled.
 */
package com.synotia.lemon.content

import kotlinx.coroutines.CoroutineScope

class ContentDetailFragmentSetupNextButtonClosure1x3(
    private val fragment: ContentDetailFragment,
    private val isFinished: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A positive next id is required, and with forced order the content must also be finished:
        // id 5, forced and unfinished stays disabled. A null binding skips the update.
        fragment.binding?.frgContentNextBtn?.isEnabled =
            fragment.nextContentId > 0 && (!fragment.isForcedOrder || isFinished)
    }
}
