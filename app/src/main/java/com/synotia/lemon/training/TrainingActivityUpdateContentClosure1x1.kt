/*
 * Wraps the training activity's content update as a suspending function value that a coroutine
 * scope can invoke.
 */
package com.synotia.lemon.training

import com.synotia.lemon.network.apis.CoursesAndContentAnswer
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the content.
 *
 * @property activity the trainingActivity
 */
class TrainingActivityUpdateContentClosure1x1(private val activity: TrainingActivity) : suspend (CoroutineScope) -> CoursesAndContentAnswer? {
    override suspend fun invoke(scope: CoroutineScope): CoursesAndContentAnswer? {
        // Passes on the downloader's answer unchanged, null included.
        return activity.contentDownloader.updateContent()
    }
}
