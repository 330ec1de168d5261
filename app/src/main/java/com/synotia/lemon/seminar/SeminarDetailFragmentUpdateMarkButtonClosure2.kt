/*
 * Sets up the mark button in the seminar detail view and returns it, or null when the binding or
 * button view is absent. The button is enabled only for a venue that is neither booked nor
 * finished. Its label comes from the marked flag. Each click starts a background job in the
 * fragment's lifecycle scope with the flags and ids captured here.
 */
package com.synotia.lemon.seminar

import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SeminarDetailFragmentUpdateMarkButtonClosure2(
    private val fragment: SeminarDetailFragment,
    private val seminarVenueIsBooked: Boolean,
    private val seminarVenueIsFinished: Boolean,
    private val seminarVenueIsMarked: Boolean,
    private val seminarVenueId: Int,
    private val seminarId: Int
) : suspend (CoroutineScope) -> Button? {

    override suspend fun invoke(scope: CoroutineScope): Button? =
        fragment.binding?.root?.findViewById<Button>(R.id.seminar_mark)?.apply {
            // Either flag disables the button; for example, booked true and finished false gives
            // disabled.
            isEnabled = !seminarVenueIsBooked && !seminarVenueIsFinished
            setText(
                if (seminarVenueIsMarked)
                    R.string.seminar_detail_button_unmark
                else
                    R.string.seminar_detail_button_mark
            )
            setOnClickListener {
                // The click reuses the marked flag captured at setup, so repeated clicks pass the
                // same state until this runs again with fresh values.
                fragment.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SeminarDetailFragmentUpdateMarkButtonClosure2x1x1x1(
                        seminarVenueIsMarked,
                        fragment,
                        seminarVenueId,
                        seminarId
                    )
                )
            }
        }
}
