/*
 * Supplies the host activity's ViewModelStore on demand, so view models kept there live at
 * activity scope.
 */
package com.synotia.lemon.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SupportFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * requireActivity throws IllegalStateException if the fragment is not yet attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
