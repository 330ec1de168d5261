/*
 * Coroutine callback for a seminar asset that loads the seminar's venues, keeps those starting
 * today or later, and then, on the main thread, either opens the seminar detail with those venue
 * ids or shows a popup saying none are available. The venue query runs in whatever context invokes
 * the callback; only the UI step is switched to Dispatchers.Main.
 */
package com.synotia.lemon.navigation

import android.text.format.DateUtils
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Opens the seminar detail with the upcoming venues, or shows a popup when there are none.
 */
internal class LemonAssetNavigatorNavigateToAssetClosure4x1(
        private val navigator: LemonAssetNavigator,
        private val referenceId: Int,
        private val dialogOverlay: ViewGroup,
) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {

        val currentDate = Date()

        // Venues that start today or later.
        val availableSeminarVenueIds = mutableListOf<Int>()

        navigator.seminarVenuesDao.getAllWithSeminarId(referenceId).forEach {

            // isToday also keeps a venue that began earlier today, e.g. one starting at 08:00 when
            // it is now 10:00, which the after check alone would drop.
            if ((DateUtils.isToday(it.startDate.time) || it.startDate.after(currentDate))) {
                availableSeminarVenueIds += it.id
            }
        }

        return withContext(Dispatchers.Main) {

            if (availableSeminarVenueIds.isNotEmpty()) {

                navigator.lemonNavigator.navigateToSeminarDetail(referenceId,
                        availableSeminarVenueIds,
                        ""
                )

            } else {

                PopupDialog.Builder(dialogOverlay.context, dialogOverlay).run {

                    title(R.string.alert_no_available_seminars_title)

                    body(R.string.alert_no_available_seminars_text)

                    primaryButton(R.string.button_ok) {
                        // nothing to do here.
                    }

                    show()
                }
            }
        }
    }
}
