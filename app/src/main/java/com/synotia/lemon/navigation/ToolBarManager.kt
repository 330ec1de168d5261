/*
 * Forwards toolbar state to at most one attached view: attach stores it, each update method writes
 * straight to its property, and detach clears it. Nothing is cached, so updates made while no view
 * is attached are lost.
 */
package com.synotia.lemon.navigation

class ToolBarManager {

    private var view : ToolBarManagerView? = null

    fun attach(view : ToolBarManagerView) {
        this.view = view
    }

    fun detach(view : ToolBarManagerView) {
        // Identity check so a late detach from an older view cannot clear a newer view attached
        // since.
        if (this.view !== view) {
            return
        }

        this.view = null
    }

    fun updateBackItemVisibility(visible: Boolean) {
        this.view?.backItemVisible = visible
    }

    fun updateBackItemText(text : String?) {
        // A null text becomes the empty string, because the view property is non-null.
        val newText = if (text != null) text else ""
        this.view?.backItemText = newText
    }

    fun updateProfileItemVisibility(visible: Boolean) {
        this.view?.profileItemVisible = visible
    }

    fun updateSearchItemVisibility(visible: Boolean) {
        this.view?.searchItemVisible = visible
    }

    interface ToolBarManagerView {
        var backItemVisible: Boolean
        var backItemText: String
        var profileItemVisible: Boolean
        var searchItemVisible: Boolean
    }
}
