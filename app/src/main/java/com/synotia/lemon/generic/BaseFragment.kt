/*
 * Base fragment that, on every resume, passes the back title stored in its arguments to the
 * injected toolbar manager and logs which instance started.
 */
package com.synotia.lemon.generic

import com.synotia.lemon.navigation.ToolBarManager
import org.koin.android.ext.android.inject
import timber.log.Timber

open class BaseFragment : SlideFragment() {

    private val toolbarManager: ToolBarManager by inject()

    override fun onResume() {
        super.onResume()

        val title = arguments?.getString(KEY_FRAGMENT_BACK_TITLE)
        toolbarManager.updateBackItemText(title)
        Timber.d("---- fragment ${this::class.simpleName} started, identity: ${System.identityHashCode(this)}")
    }
}
