/*
 * Runs as a suspend callback that loads venue items into the selection view and lets the popup's
 * primary button turn on once a venue is picked.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.seminar.adapter.SeminarVenueItem
import com.synotia.lemon.seminar.filter.SelectSeminarVenueView
import kotlinx.coroutines.CoroutineScope

class SeminarDetailFragmentOpenSelectSeminarDialogClosure1x2(val view: SelectSeminarVenueView, val seminarVenueItems: List<SeminarVenueItem>, val dialog: PopupDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.setSeminarVenueItems(seminarVenueItems)

        // Assigning here replaces any listener set earlier, and every selection re-enables the
        // primary button.
        view.seminarVenueAdapter.onItemSelectedListener = {
            dialog.enablePrimaryButton(true)
        }
    }
}
