/*
 * Runs the delete-all step on the IO dispatcher, then refreshes the fragment's list once it
 * finishes.
 */
package com.synotia.lemon.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ManageContentFragmentDeleteAllClosure1x1(val fragment: ManageContentFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val backgroundDelete = scope.launch(Dispatchers.IO, block = ManageContentFragmentDeleteAllClosure1x1x1(fragment))
        // Waiting here keeps the refresh from reading contents before the deletion completes.
        backgroundDelete.join()
        fragment.updateContentsIfChanged()
    }
}
