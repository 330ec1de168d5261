// Stand-in for Koin 1.0.x's koin-android-viewmodel: view models made by their definition, kept in the owner's ViewModelStore.
package org.koin.android.viewmodel.ext.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel() = lazy { getViewModel(this, T::class) }

inline fun <reified T : ViewModel> Fragment.sharedViewModel() = lazy { getViewModel(requireActivity(), T::class) }

fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>): T =
    ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = StandAloneContext.koinContext.instanceRegistry
            .resolve(InstanceRequest("", modelClass.kotlin, null, emptyParameterDefinition()))
    })[clazz.java]
