/*
 * Lets the user pick a venue for a seminar in a popup, as a suspend block run in a coroutine
 * scope. It loads the venues from the fragment's DAOs on whatever dispatcher runs the block, then
 * builds the selection view and dialog on the main thread. Next it pairs each venue with its venue
 * record and hands the list, view and popup to another closure on the main thread. Pressing select
 * passes the chosen venue id and the seminar id to updateSeminarVenueInfo.
 */
package com.synotia.lemon.seminar

import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.seminar.adapter.SeminarVenueItem
import com.synotia.lemon.seminar.filter.SelectSeminarVenueView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * finishOnCancel is passed through to the cancel-button handler and is not read anywhere else
 * here.
 */
internal class SeminarDetailFragmentOpenSelectSeminarDialogClosure(
    private val seminarVenueIds: List<Int>,
    private val fragment: SeminarDetailFragment,
    private val seminarId: Int,
    private val finishOnCancel: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each given id must resolve through the DAO, because the !! throws a NullPointerException on
     * a missing venue.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Without explicit venue ids, every venue of the seminar is offered
        val seminarVenues =
            if (seminarVenueIds.isNotEmpty()) seminarVenueIds.map { fragment.seminarVenuesDao.get(it)!! }
            else fragment.seminarVenuesDao.getAllWithSeminarId(seminarId)

        // The view takes the fragment's context and lifecycleScope, so it is built on the main
        // thread before the dialog that embeds it.
        val selectSeminarVenueView = withContext(Dispatchers.Main) {
            SelectSeminarVenueView(fragment.requireContext(), fragment.customerSeminarsDao, fragment.lifecycleScope)
        }

        // When binding is null, let is skipped and the elvis returns, so no dialog is shown and no
        // venue records are fetched.
        val popup = fragment.binding?.root?.let { frameLayout ->
            withContext(Dispatchers.Main) {
                PopupDialog.Builder(fragment.requireContext(), frameLayout)
                    .title(fragment.context?.getString(R.string.seminar_detail_select_location) ?: "")
                    .secondaryButton(R.string.button_cancel, onClick = SeminarDetailFragmentOpenSelectSeminarDialogDialogClosure1x1x1(finishOnCancel, fragment))
                    .primaryButton(R.string.button_select, onClick = {
                        fragment.updateSeminarVenueInfo(selectSeminarVenueView.seminarVenueAdapter.selectedItem!!.seminarVenue.id, seminarId)
                    })
                    .customView(selectSeminarVenueView)
                    .isCancelable(false)
                    .show().apply {
                        // Select starts disabled. Its handler reads selectedItem with !!, so a
                        // selection must exist whenever the button can be pressed.
                        enablePrimaryButton(false)
                    }
            }
        } ?: return

        // This runs after the dialog is already showing, and it does one venueDao lookup per
        // seminar venue.
        val data = seminarVenues.map { SeminarVenueItem(it, fragment.venueDao.get(it.venueId)) }

        withContext(Dispatchers.Main, SeminarDetailFragmentOpenSelectSeminarDialogClosure1x2(selectSeminarVenueView, data, popup))
    }
}
