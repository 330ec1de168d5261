/*
 * A coroutine step that asks the fragment's network manager for the points balance and returns it,
 * which may be null; the scope argument goes unused.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.network.model.PointsBalance

import kotlinx.coroutines.CoroutineScope

internal class ProfileFragmentLoadPointStatisticsAndUpdateCreditViewResultClosure1x1(
        private val fragment: ProfileFragment
) : suspend (CoroutineScope) -> PointsBalance? {
    override suspend fun invoke(scope: CoroutineScope): PointsBalance? = this.fragment.networkManager.getPointsBalance()
}
