/*
 * Moves a banner position forward on a repeating delay and reports each new position through the
 * callback, wrapping to zero after the last page; initTimer schedules the first tick, each tick
 * schedules the next, and stopTimer cancels.
 */
package com.synotia.lemon.home.top_banner

import android.os.Handler

private const val TIMER_INIT_DELAY = 10000L
private const val TIMER_START_DELAY = 10000L

class AutomaticSliderTask(private val onPositionChanged: (Int) -> Unit) {
	private var mmTotalPages: Int = 0
	private var mmCurrentPosition: Int = 0
	private val handler = Handler()
	private val runnable = Runnable {
		showNextPage()
	}

	fun initTimer(totalPages: Int?, currentPosition: Int?) {
		if (totalPages != null && currentPosition != null) {
			mmTotalPages = totalPages
			mmCurrentPosition = currentPosition
			// Clearing first keeps repeated init calls from stacking ticks.
			handler.removeCallbacks(runnable)
			handler.postDelayed(runnable, TIMER_INIT_DELAY)
		}
	}

	fun stopTimer() {
		handler.removeCallbacks(runnable)
	}

	private fun startTimer() {
		handler.postDelayed(runnable, TIMER_START_DELAY)
	}

	private fun showNextPage() {
		// With 3 pages, position 2 wraps to 0.
		mmCurrentPosition = if (mmCurrentPosition == mmTotalPages - 1) {
			0
		} else {
			mmCurrentPosition + 1
		}
		onPositionChanged.invoke(mmCurrentPosition)
		startTimer()
	}
}
