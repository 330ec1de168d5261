/*
 * Suspending function object matching the coroutine builder block type. Invoking it calls the held
 * fragment's updateProfilePicture.
 */
package com.synotia.lemon.profile

import kotlinx.coroutines.CoroutineScope

internal class ProfileFragmentUploadImageClosure1x1(private val fragment: ProfileFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateProfilePicture()
    }
}
