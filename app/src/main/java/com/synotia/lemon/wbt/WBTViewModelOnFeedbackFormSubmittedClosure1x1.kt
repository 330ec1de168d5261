/*
 * A suspending step that sends the submitted feedback JSON, tagged with the model's current
 * content id, through the model's network manager.
 */
package com.synotia.lemon.wbt

import kotlinx.coroutines.CoroutineScope

internal class WBTViewModelOnFeedbackFormSubmittedClosure1x1(private val model: WBTViewModel,private val feedbackJson: String,) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.networkManager.saveContentFeedbackResult(
            model.mmContentId,
            feedbackJson
        )
    }
}
