/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand, for use alongside an
 * activity-scoped ViewModelStore.
 */
package com.synotia.lemon.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SupportFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * requireActivity throws while the fragment is detached, so invoke only once attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
