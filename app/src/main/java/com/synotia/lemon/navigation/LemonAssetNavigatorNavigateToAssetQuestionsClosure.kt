/*
 * Coroutine callback that returns the questions stored for one asset id, read through the
 * navigator's questionDao; the scope argument is unused.
 */
package com.synotia.lemon.navigation

import com.synotia.lemon.persistence.Question
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the questions of the given asset.
 */
internal class LemonAssetNavigatorNavigateToAssetQuestionsClosure(
    private val navigator: LemonAssetNavigator,
    private val assetId: Int,
) : suspend (CoroutineScope) -> List<Question> {

    override suspend operator fun invoke(coroutineScope: CoroutineScope): List<Question> {
        return navigator.questionDao.getQuestionsForContent(assetId)
    }
}
