/*
 * Runs a click callback only when at least interval milliseconds have passed since the last
 * accepted click. Rejected clicks don't move the timer.
 */
package com.synotia.lemon.util

import android.view.View

class DebounceOnClickListener(private val interval: Long, private val onClickListener: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through for any interval smaller than the current epoch
     * milliseconds.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        if (elapsedTime >= interval) {
            lastClickTime = currentClickTime
            onClickListener(v)
        }
    }
}
