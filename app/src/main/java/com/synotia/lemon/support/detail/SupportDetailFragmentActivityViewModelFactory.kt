/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand, so the detail screen
 * can share activity-scoped view models.
 */
package com.synotia.lemon.support.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SupportDetailFragmentActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
