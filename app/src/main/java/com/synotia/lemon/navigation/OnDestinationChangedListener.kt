/*
 * Callback for navigation changes; the bottom bar delay defaults to 0 when omitted.
 */
package com.synotia.lemon.navigation

interface OnDestinationChangedListener {
    fun onDestinationChanged(newFragmentTag: String, bottomBarVisibilityChangeDelay: Long = 0)
}
