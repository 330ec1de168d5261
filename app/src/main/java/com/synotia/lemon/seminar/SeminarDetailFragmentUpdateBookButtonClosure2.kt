/*
 * Configures the fragment's booking button and returns it, or returns null when the binding or the
 * button view is missing. It sets the enabled state and label from the venue's booked, finished
 * and declined flags, then installs a click listener. On a finished venue the listener opens the
 * feedback form, either as a web page or through a coroutine on the main dispatcher. Otherwise it
 * opens a book or cancel confirmation dialog whose confirm action launches the booking work on the
 * IO dispatcher, sharing the seminarId reference with that work.
 */
package com.synotia.lemon.seminar

import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.R
import com.synotia.lemon.persistence.Seminar
import com.synotia.lemon.web.createWebViewActivityIntent
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SeminarDetailFragmentUpdateBookButtonClosure2(
    private val fragment: SeminarDetailFragment,
    private val seminarVenueIsBooked: Boolean,
    private val seminarVenueIsFinished: Boolean,
    private val multipleBookingsAllowed: Boolean,
    private val seminarIsAlreadyBooked: Boolean,
    private val seminarVenueIsDeclined: Boolean,
    private val seminar: Seminar?,
    private val seminarVenueId: Int,
    private val seminarId: AtomicReference<Int?>
) : suspend (CoroutineScope) -> Button? {

    override suspend fun invoke(scope: CoroutineScope): Button? {
        return fragment.binding?.root?.findViewById<Button>(R.id.seminar_book)?.apply {
            // A finished venue can only be used for feedback, and only if a feedback form exists
            isEnabled = if (!seminarVenueIsBooked && !seminarVenueIsFinished && !multipleBookingsAllowed && seminarIsAlreadyBooked)
                // Disabled when seminarIsAlreadyBooked is set, this venue is neither booked nor
                // finished, and multiple bookings are not allowed.
                false
            else {
                if (seminarVenueIsDeclined || seminarVenueIsFinished)
                    // A declined venue that is not finished is always disabled, because the left
                    // operand is false; a finished venue with only feedbackFormMaterialId set is
                    // still enabled.
                    seminarVenueIsFinished && (seminar?.feedbackFormUrl != null || seminar?.feedbackFormMaterialId != null)
                else true
            }
            // Finished takes priority over booked, so a venue that is both shows the feedback
            // label, which matches the listener's first branch.
            setText(
                if (seminarVenueIsFinished)
                    R.string.seminar_detail_button_feedback
                else if (seminarVenueIsBooked)
                    R.string.seminar_detail_button_cancel
                else
                    R.string.seminar_detail_button_book
            )
            setOnClickListener {
                if (seminarVenueIsFinished) {
                    // The button is disabled only for the duration of this synchronous block,
                    // since startActivity and launch both return without waiting.
                    isEnabled = false
                    // A feedback URL takes precedence over a feedback material id when both are
                    // set.
                    if (seminar?.feedbackFormUrl != null) {
                        // The query string is appended with "?", e.g. a URL of base/form becomes
                        // base/form?systemuserName=U&accountId=A&seminarVenueId=V.
                        val intent = createWebViewActivityIntent(
                            context,
                            "${seminar.feedbackFormUrl}?systemuserName=" + "${fragment.backendConfig.systemUserName}" +
                                    "&accountId=${fragment.userDataProvider.accountId}&seminarVenueId=$seminarVenueId"
                        )
                        fragment.startActivity(intent)
                    } else if (seminar?.feedbackFormMaterialId != null) {
                        fragment.lifecycleScope.launch(
                            Dispatchers.Main,
                            block = SeminarDetailFragmentUpdateBookButtonClosure2x1x1x1(fragment, seminar)
                        )
                    }
                    isEnabled = true
                } else {
                    // The button stays disabled after the dialog opens; nothing in this listener
                    // turns it back on.
                    isEnabled = false
                    fragment.apply {
                        // All three texts are chosen by the same flag: the cancel set for a booked
                        // venue, the book set otherwise.
                        openBookingOrCancelDialog(
                            if (seminarVenueIsBooked)
                                R.string.seminar_detail_cancel_title
                            else
                                R.string.seminar_detail_book_title,
                            if (seminarVenueIsBooked)
                                R.string.seminar_detail_cancel_description
                            else
                                R.string.seminar_detail_book_description,
                            if (seminarVenueIsBooked)
                                R.string.seminar_detail_cancel_button
                            else
                                R.string.seminar_detail_book_button
                        ) {
                            // The confirm action receives the same AtomicReference, so it sees the
                            // seminar id stored by the seminar lookup closure.
                            fragment.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = SeminarDetailFragmentUpdateBookButtonClosure2x1x1x2x1(
                                    seminarVenueIsBooked,
                                    fragment,
                                    seminarVenueId,
                                    seminarId
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
