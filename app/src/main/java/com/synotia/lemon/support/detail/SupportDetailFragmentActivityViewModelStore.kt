/*
 * Supplies the host activity's ViewModelStore on demand, so view models fetched through it outlive
 * the fragment.
 */
package com.synotia.lemon.support.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SupportDetailFragmentActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
