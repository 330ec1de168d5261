/*
 * Holds at most one attached view and forwards bottom bar visibility updates to it; updates are
 * dropped while none is attached.
 */
package com.synotia.lemon.navigation

class BottomBarManager {

    interface BottomBarManagerView {
        var bottomBarVisible: Boolean
    }

    private var view: BottomBarManagerView? = null

    fun attach(view: BottomBarManagerView) {
        this.view = view
    }

    fun detach(view: BottomBarManagerView) {
        // The identity check keeps a late detach from an old view from clearing a newer attached
        // one.
        if (this.view !== view) {
            return
        }
        this.view = null
    }

    fun updateBottomBarVisibility(visible: Boolean) {
        view?.run {
            bottomBarVisible = visible
        }
    }
}
