/*
 * A coroutine step that stores a fetched points value in the fragment's user data provider and
 * then rebuilds the credit view.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.network.model.PointsBalance

import kotlinx.coroutines.CoroutineScope

internal class ProfileFragmentLoadPointStatisticsAndUpdateCreditViewClosure1x1(
        private val balance: PointsBalance?,
        private val fragment: ProfileFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If either the balance or its points is null, neither the stored points nor the view
        // changes.
        this.balance?.points?.let {
            this.fragment.userDataProvider.points = it
            // Runs only after the new points value is stored.
            this.fragment.setupCreditView()
        }
    }
}
