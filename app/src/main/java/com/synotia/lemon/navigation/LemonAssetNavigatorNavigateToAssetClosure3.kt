/*
 * Coroutine callback that opens the test screen for one content item by passing it to
 * navigateToTest on the navigator's LemonNavigator; the scope argument is unused.
 */
package com.synotia.lemon.navigation

import com.synotia.lemon.persistence.Content
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the test for the given content.
 */
internal class LemonAssetNavigatorNavigateToAssetClosure3(
    private val navigator: LemonAssetNavigator,
    private val content: Content,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        navigator.lemonNavigator.navigateToTest(content)
    }
}
